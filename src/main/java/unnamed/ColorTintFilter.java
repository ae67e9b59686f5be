/*
 * Tints a picture one colour by overlaying that colour on each pixel's luminance, then mixes the
 * result back over the picture by the intensity.
 */
package unnamed;

/**
 * Monochrome tint: the luminance overlaid with the colour, mixed over the picture by the intensity.
 */
public class ColorTintFilter extends ValueFilter {

    /**
     * An intensity of 0 leaves the picture unchanged, and 1 gives the full tint.
     */
    public ColorTintFilter(float[] color, float intensity) {
        super("u_Color", "u_Intensity");
        setValue(0, color);
        setValue(1, intensity);
    }

    public void setColor(float red, float green, float blue) {
        setValue(0, red, green, blue);
    }

    @Override
    protected String getFragmentShader() {
        // With u_Color (1,0,0), a pixel of luminance 0.25 gets 2*0.25*colour = (0.5,0,0). At
        // luminance 0.75 it gets 1-2*0.25*(1-colour) = (1,0.5,0.5).
        return HEADER +
                "uniform vec3 u_Color;\n" +
                "uniform float u_Intensity;\n" +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  float l = dot(c.rgb, W);\n" +
                "  vec3 tint = l < 0.5 ? 2.0 * l * u_Color : 1.0 - 2.0 * (1.0 - l) * (1.0 - u_Color);\n" +
                "  gl_FragColor = vec4(mix(c.rgb, tint, u_Intensity), c.a);\n" +
                "}\n";
    }
}
