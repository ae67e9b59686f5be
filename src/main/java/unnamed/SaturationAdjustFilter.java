/*
 * A one-input shader whose value, from the constructor or the setter, reaches u_Saturation on the
 * next draw and moves each pixel between its luminance grey and its colour.
 */
package unnamed;

/**
 * Saturation: mixes from grey (0) through the picture (1) and beyond it.
 */
public class SaturationAdjustFilter extends ValueFilter {

    public SaturationAdjustFilter(float saturation) {
        super("u_Saturation");
        setValue(0, saturation);
    }

    public void setSaturation(float saturation) {
        setValue(0, saturation);
    }

    @Override
    protected String getFragmentShader() {
        // At 2.0, a channel of 0.8 over a grey of 0.5 becomes 1.1, which is clamped to 1.0.
        return HEADER +
                "uniform float u_Saturation;\n" +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  vec3 adjusted = mix(vec3(dot(c.rgb, W)), c.rgb, u_Saturation);\n" +
                "  gl_FragColor = vec4(clamp(adjusted, 0.0, 1.0), c.a);\n" +
                "}\n";
    }
}
