package unnamed;

/**
 * Hard outlines: white where the Sobel edge strength reaches the threshold, black elsewhere.
 */
public class OutlineFilter extends ValueFilter {

    public OutlineFilter(float threshold) {
        super("u_Threshold");
        setValue(0, threshold);
    }

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "uniform float u_Threshold;\n" +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  gl_FragColor = vec4(vec3(step(u_Threshold, sobel(u_TexelSize))), c.a);\n" +
                "}\n";
    }
}
