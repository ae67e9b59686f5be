/*
 * Supplies a PaperFilter for the given context, with its colour adjustment left at the identity
 * defaults.
 */
package unnamed;

import android.content.Context;

public class OverlayFilter extends SketchFilterOption {

    public OverlayFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new PaperFilter(context);
        return filter;
    }
}
