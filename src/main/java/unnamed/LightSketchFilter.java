/*
 * Supplies the non-strong SketchFilter. The constructor passes a null context to createFilter.
 */
package unnamed;

import android.content.Context;

public class LightSketchFilter extends SketchFilterOption {

    public LightSketchFilter() {
        filter = createFilter(null);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new SketchFilter(context, false);
        return filter;
    }
}
