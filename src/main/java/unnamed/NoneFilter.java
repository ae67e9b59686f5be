/*
 * Supplies a ColorTextureFilter, and the no-argument constructor hands createFilter a null
 * context.
 */
package unnamed;

import android.content.Context;

public class NoneFilter extends SketchFilterOption {

    public NoneFilter() {
        filter = createFilter(null);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new ColorTextureFilter(context);
        return filter;
    }
}
