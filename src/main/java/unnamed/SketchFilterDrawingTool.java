package unnamed;

import android.content.Context;

import photo.pencil.snapsketch.R;

public class SketchFilterDrawingTool extends SketchFilterOption {

    public SketchFilterDrawingTool(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        // With isColorApply false, LayeredFilter builds its saturation branch, so SATURATION_KEY is
        // handled.
        filter = new LayeredFilter(context, R.drawable.drawingtool1, 1, TYPE_OVERLAY_TEXTURE, false);

        return filter;
    }
}
