/*
 * Supplies the strong-mode SketchFilter with its built-in defaults, passing the context on.
 */
package unnamed;

import android.content.Context;

public class StrongSketchFilter extends SketchFilterOption {

    public StrongSketchFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new SketchFilter(context, true);
        return filter;
    }
}
