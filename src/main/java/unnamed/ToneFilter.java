/*
 * Supplies a SaturationFilter for the given context, with contrast left at its starting value of
 * 8.
 */
package unnamed;

import android.content.Context;

public class ToneFilter extends SketchFilterOption {

    public ToneFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new SaturationFilter(context);
        return filter;
    }
}
