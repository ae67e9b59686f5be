/*
 * Supplies a SoftSketchFilter with saturation 8, which its ColorAdjustFilter turns into 8 * 0.1 =
 * 0.8.
 */
package unnamed;

import android.content.Context;

public class SketchAdjustFilter extends SketchFilterOption {

    public SketchAdjustFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new SoftSketchFilter();
        filter.setParameter(SketchFilterOption.SATURATION_KEY, 8);

        return filter;
    }
}
