package unnamed;

/**
 * Colour blend: the base's luminance with the colour (hue and saturation) of the
 * second input, so a grey sketch takes the picture's colours.
 */
public class SaturationBlendFilter extends BlendFilter {

    @Override
    protected String blendRgb() {
        return "b.rgb - dot(b.rgb, W) + dot(a.rgb, W)";
    }
}
