package unnamed;

/**
 * Sobel edge detection: the gradient length of the luminance, white edges on black.
 */
public class SobelFilter extends ValueFilter {

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  gl_FragColor = vec4(vec3(sobel(u_TexelSize)), c.a);\n" +
                "}\n";
    }
}
