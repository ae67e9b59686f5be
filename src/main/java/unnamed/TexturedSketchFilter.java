package unnamed;

import android.content.Context;

import photo.pencil.snapsketch.R;

public class TexturedSketchFilter extends SketchFilterOption {

    public TexturedSketchFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        // The carbon texture multiplied into the picture (blend type) after levels; SATURATION_KEY
        // reaches the saturation stage.
        filter = new LayeredFilter(context, R.drawable.carbontexture, 2, TYPE_BLEND_TEXTURE, false);
        return filter;
    }
}
