/*
 * A one-input shader whose single parameter, u_Intensity, is fixed at construction; its blur
 * samples sit four pixels apart.
 */
package unnamed;

/**
 * Soft glow: a wide blur screened over the picture by the intensity.
 */
public class SoftGlowFilter extends ValueFilter {

    public SoftGlowFilter(float intensity) {
        super("u_Intensity");
        setValue(0, intensity);
    }

    @Override
    protected String getFragmentShader() {
        // With intensity 0.5, a channel of 0.4 over a blur of 0.6 screens to 0.76, then mixes to
        // 0.58.
        return HEADER +
                "uniform float u_Intensity;\n" +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  vec3 glow = 1.0 - (1.0 - c.rgb) * (1.0 - blur(u_TexelSize * 4.0));\n" +
                "  gl_FragColor = vec4(mix(c.rgb, glow, u_Intensity), c.a);\n" +
                "}\n";
    }
}
