package unnamed;

/**
 * Line strokes: dark on white where a pixel is darker than its surroundings, deeper with the
 * strength.
 */
public class LineStrengthFilter extends ValueFilter {

    public LineStrengthFilter(float strength) {
        super("u_Strength");
        setValue(0, strength);
    }

    public void setStrength(float strength) {
        setValue(0, strength);
    }

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "uniform float u_Strength;\n" +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  float darker = dot(blur(u_TexelSize * 2.0), W) - dot(c.rgb, W);\n" +
                "  gl_FragColor = vec4(vec3(1.0 - clamp(darker * u_Strength * 20.0, 0.0, 1.0)), c.a);\n" +
                "}\n";
    }
}
