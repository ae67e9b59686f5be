/*
 * Supplies a LayeredFilter over the darklines drawable with intensity 1, a mix-texture layer and
 * isColorApply false, so it has the saturation branch. The preset raises the contrast and sets
 * that saturation stage to 0.
 */
package unnamed;

import android.content.Context;

import photo.pencil.snapsketch.R;

public class DarkLinesFilter extends SketchFilterOption {

    public DarkLinesFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new LayeredFilter(context, R.drawable.darklines, 1, TYPE_MIX_TEXTURE, false);
        // Contrast 7 becomes 0.5 + 7 * 0.15 = 1.55. Saturation goes to the saturation filter as 0 /
        // 10 = 0.
        filter.setParameter(SketchFilterOption.CONTRAST_KEY, 7.0f);
        filter.setParameter(SketchFilterOption.SATURATION_KEY, 0.0f);

        return filter;
    }
}
