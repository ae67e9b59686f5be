package unnamed;

/**
 * Soft sketch: the grey picture colour-dodged by its inverted blur over the radius (in pixels),
 * which leaves light paper with soft edge strokes.
 */
public class SketchEdgeFilter extends ValueFilter {

    public SketchEdgeFilter(int radius) {
        super("u_Radius");
        setValue(0, radius);
    }

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "uniform float u_Radius;\n" +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  float blurred = dot(blur(u_TexelSize * u_Radius), W);\n" +
                "  gl_FragColor = vec4(vec3(clamp(dot(c.rgb, W) / max(blurred, 0.01), 0.0, 1.0)), c.a);\n" +
                "}\n";
    }
}
