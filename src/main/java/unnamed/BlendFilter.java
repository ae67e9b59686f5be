package unnamed;

/**
 * Base of the two-input blends: slot 0 (a) is the base and slot 1 (b) is blended over it; the
 * result keeps the base's alpha.
 */
abstract class BlendFilter extends MultiInputFilter {

    /**
     * The GLSL vec3 of the blended colour, from vec4 a and b.
     */
    protected abstract String blendRgb();

    @Override
    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform sampler2D u_Texture1;\n" +
                "varying vec2 v_TexCoord;\n" +
                "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main(){\n" +
                "  vec4 a = texture2D(u_Texture0, v_TexCoord);\n" +
                "  vec4 b = texture2D(u_Texture1, v_TexCoord);\n" +
                "  gl_FragColor = vec4(clamp(" + blendRgb() + ", 0.0, 1.0), a.a);\n" +
                "}\n";
    }
}
