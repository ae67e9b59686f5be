package unnamed;

/**
 * Pencil lines: soft dark strokes on white where the picture has edges.
 */
public class PencilLineFilter extends ValueFilter {

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  gl_FragColor = vec4(vec3(1.0 - smoothstep(0.1, 0.6, sobel(u_TexelSize))), c.a);\n" +
                "}\n";
    }
}
