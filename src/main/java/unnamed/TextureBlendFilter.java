package unnamed;

/**
 * Multiply blend: the base darkened by the second input (black hides, white keeps).
 */
public class TextureBlendFilter extends BlendFilter {

    @Override
    protected String blendRgb() {
        return "a.rgb * b.rgb";
    }
}
