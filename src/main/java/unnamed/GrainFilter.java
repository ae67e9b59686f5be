package unnamed;

/**
 * Film grain: the picture with per-pixel noise of up to a tenth either way.
 */
public class GrainFilter extends ValueFilter {

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  float n = fract(sin(dot(v_TexCoord, vec2(12.9898, 78.233))) * 43758.5453);\n" +
                "  gl_FragColor = vec4(clamp(c.rgb + (n - 0.5) * 0.2, 0.0, 1.0), c.a);\n" +
                "}\n";
    }
}
