package unnamed;

/**
 * Paper look: an S-curve for crisper tones, then a warm paper tint.
 */
public class PaperEffectFilter extends ValueFilter {

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  vec3 crisp = c.rgb * c.rgb * (3.0 - 2.0 * c.rgb);\n" +
                "  gl_FragColor = vec4(crisp * vec3(1.0, 0.96, 0.86), c.a);\n" +
                "}\n";
    }
}
