package unnamed;

import android.content.Context;

/**
 * Soft-light blend of a drawing-tool texture, laid at full strength (intensity 4).
 */
public class DrawingTextureFilter extends TextureLayerFilter {

    public DrawingTextureFilter(Context context, int drawable) {
        super(context, drawable, 4);
    }

    @Override
    protected String blendRgb() {
        return "mix(2.0 * a.rgb * t + a.rgb * a.rgb * (1.0 - 2.0 * t),"
                + " sqrt(a.rgb) * (2.0 * t - 1.0) + 2.0 * a.rgb * (1.0 - t), step(0.5, t))";
    }
}
