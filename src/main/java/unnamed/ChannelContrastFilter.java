package unnamed;

/**
 * Contrast around mid grey, steeper by a tenth per step: 0 leaves the picture, 10 doubles it.
 * perChannel 1 applies it to every channel; 0 to the luminance only.
 */
public class ChannelContrastFilter extends ValueFilter {

    public ChannelContrastFilter(int perChannel, float contrast) {
        super("u_PerChannel", "u_Contrast");
        setValue(0, perChannel);
        setValue(1, contrast);
    }

    public void setContrast(float contrast) {
        setValue(1, contrast);
    }

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "uniform float u_PerChannel;\n" +
                "uniform float u_Contrast;\n" +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  float k = 1.0 + u_Contrast * 0.1;\n" +
                "  float l = dot(c.rgb, W);\n" +
                "  vec3 channels = (c.rgb - 0.5) * k + 0.5;\n" +
                "  vec3 luminance = c.rgb + ((l - 0.5) * k + 0.5 - l);\n" +
                "  gl_FragColor = vec4(clamp(mix(luminance, channels, u_PerChannel), 0.0, 1.0), c.a);\n" +
                "}\n";
    }
}
