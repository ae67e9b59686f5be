package unnamed;

/**
 * Mixes line images: the base lines darkened where the second input has bright edges.
 */
public class LineMixFilter extends BlendFilter {

    @Override
    protected String blendRgb() {
        return "a.rgb * (1.0 - b.rgb)";
    }
}
