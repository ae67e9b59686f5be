package unnamed;

/**
 * Linear-burn blend: dark lines of the second input burn into the base tones.
 */
public class LineBlendFilter extends BlendFilter {

    @Override
    protected String blendRgb() {
        return "a.rgb + b.rgb - 1.0";
    }
}
