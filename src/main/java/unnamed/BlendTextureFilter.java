package unnamed;

import android.content.Context;

/**
 * Multiplies the texture into the input, darkening it by the texture's tones.
 */
public class BlendTextureFilter extends TextureLayerFilter {

    public BlendTextureFilter(Context context, int drawable, int intensity) {
        super(context, drawable, intensity);
    }

    @Override
    protected String blendRgb() {
        return "a.rgb * t";
    }
}
