/*
 * Supplies a GlowFilter for the given context, leaving its colour adjustment at the identity
 * defaults.
 */
package unnamed;

import android.content.Context;

public class ChalkFilter extends SketchFilterOption {

    public ChalkFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new GlowFilter(context);
        return filter;
    }
}
