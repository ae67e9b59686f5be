package unnamed;

/**
 * Coloured-pencil look: colours strengthened by the intensity (as a saturation) and lifted a
 * fifth toward white paper.
 */
public class ColorSketchFilter extends ValueFilter {

    public ColorSketchFilter(float intensity) {
        super("u_Intensity");
        setValue(0, intensity);
    }

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "uniform float u_Intensity;\n" +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  vec3 strong = clamp(mix(vec3(dot(c.rgb, W)), c.rgb, u_Intensity), 0.0, 1.0);\n" +
                "  gl_FragColor = vec4(mix(strong, vec3(1.0), 0.2), c.a);\n" +
                "}\n";
    }
}
