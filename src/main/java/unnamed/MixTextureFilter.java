package unnamed;

import android.content.Context;

/**
 * Lays the texture over the input by plain mixing.
 */
public class MixTextureFilter extends TextureLayerFilter {

    public MixTextureFilter(Context context, int drawable, int intensity) {
        super(context, drawable, intensity);
    }

    @Override
    protected String blendRgb() {
        return "t";
    }
}
