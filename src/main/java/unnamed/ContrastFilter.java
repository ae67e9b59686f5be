/*
 * Supplies a LevelsFilter preset, replacing the saturation stage's construction value of 0.8 with
 * 0.6 before the filter is handed out.
 */
package unnamed;

import android.content.Context;

public class ContrastFilter extends SketchFilterOption {

    public ContrastFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new LevelsFilter(context);
        // Saturation 6 becomes 0.6. Brightness 5 gives 5 * 0.06 - 0.3 = 0, which is neutral.
        filter.setParameter(SketchFilterOption.SATURATION_KEY, 6.0f);
        filter.setParameter(SketchFilterOption.BRIGHTNESS_KEY, 5.0f);

        return filter;
    }
}
