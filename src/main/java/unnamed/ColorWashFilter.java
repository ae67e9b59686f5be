package unnamed;

import android.content.Context;

import photo.pencil.snapsketch.R;

public class ColorWashFilter extends SketchFilterOption {

    public ColorWashFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        // Colour applied: colorAdjust, levels and a mix of the dark-lines texture, with no
        // saturation stage, so only colorAdjust's keys may be sent.
        filter = new LayeredFilter(context, R.drawable.darklines, 1, TYPE_MIX_TEXTURE, true);
        return filter;
    }
}
