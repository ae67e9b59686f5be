package unnamed;

/**
 * Gamma levels: each colour is raised to 1 / gamma, so gamma 2 lightens mid tones. perChannel 1
 * applies it to every channel; 0 applies it to the luminance only, keeping the colours.
 */
public class ChannelLevelsFilter extends ValueFilter {

    public ChannelLevelsFilter(int perChannel, float gamma) {
        super("u_PerChannel", "u_Gamma");
        setValue(0, perChannel);
        setValue(1, gamma);
    }

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "uniform float u_PerChannel;\n" +
                "uniform float u_Gamma;\n" +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  float l = dot(c.rgb, W);\n" +
                "  vec3 channels = pow(c.rgb, vec3(1.0 / u_Gamma));\n" +
                "  vec3 luminance = c.rgb + (pow(l, 1.0 / u_Gamma) - l);\n" +
                "  gl_FragColor = vec4(clamp(mix(luminance, channels, u_PerChannel), 0.0, 1.0), c.a);\n" +
                "}\n";
    }
}
