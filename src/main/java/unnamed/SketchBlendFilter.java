package unnamed;

/**
 * Colour-burn blend: the base burnt by the second input's lines, harder than a linear burn.
 */
public class SketchBlendFilter extends BlendFilter {

    @Override
    protected String blendRgb() {
        return "1.0 - (1.0 - a.rgb) / max(b.rgb, 0.01)";
    }
}
