package unnamed;

import android.content.Context;

/**
 * Overlay blend of the texture: dark input tones are multiplied, light ones screened.
 */
public class OverlayTextureFilter extends TextureLayerFilter {

    public OverlayTextureFilter(Context context, int drawable, int intensity) {
        super(context, drawable, intensity);
    }

    @Override
    protected String blendRgb() {
        return "mix(2.0 * a.rgb * t, 1.0 - 2.0 * (1.0 - a.rgb) * (1.0 - t), step(0.5, a.rgb))";
    }
}
