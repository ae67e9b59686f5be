package unnamed;

import android.content.Context;

import photo.pencil.snapsketch.R;

public class ColorPaintFilter extends SketchFilterOption {

    public ColorPaintFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        // Colour applied: colorAdjust, levels and the drawing-tool texture as an overlay, with no
        // saturation stage, so only colorAdjust's keys may be sent.
        filter = new LayeredFilter(context, R.drawable.drawingtool1, 2, TYPE_OVERLAY_TEXTURE, true);
        return filter;
    }
}
