package unnamed;

/**
 * Darken blend: the darker of the two inputs in each channel.
 */
public class EdgeBlendFilter extends BlendFilter {

    @Override
    protected String blendRgb() {
        return "min(a.rgb, b.rgb)";
    }
}
