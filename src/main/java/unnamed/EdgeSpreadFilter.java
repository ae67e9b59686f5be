package unnamed;

/**
 * Edge lines, dark on white, from samples one pixel plus the spread (in texture units) apart;
 * a wider spread gives thicker lines.
 */
public class EdgeSpreadFilter extends ValueFilter {

    public EdgeSpreadFilter(float spread) {
        super("u_Spread");
        setValue(0, spread);
    }

    public void setSpread(float spread) {
        setValue(0, spread);
    }

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "uniform float u_Spread;\n" +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  float edge = clamp(sobel(u_TexelSize + vec2(u_Spread)), 0.0, 1.0);\n" +
                "  gl_FragColor = vec4(vec3(1.0 - edge), c.a);\n" +
                "}\n";
    }
}
