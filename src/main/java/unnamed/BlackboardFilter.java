/*
 * Supplies a BlackChalkboardFilter built on the blakchawkboard drawable with intensity 2, with
 * brightness set to 7, which ColorAdjustFilter turns into 7 * 0.06 - 0.3 = 0.12.
 */
package unnamed;

import android.content.Context;

import photo.pencil.snapsketch.R;

public class BlackboardFilter extends SketchFilterOption {

    public BlackboardFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new BlackChalkboardFilter(context, R.drawable.blakchawkboard, 2);
        filter.setParameter(SketchFilterOption.BRIGHTNESS_KEY, 7);

        return filter;
    }
}
