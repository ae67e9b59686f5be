package unnamed;

/**
 * Toon levels: the picture smoothed (blur size in pixels beyond one), its colours cut to the
 * level count, and black where the edge strength passes the threshold.
 */
public class LevelSketchFilter extends ValueFilter {

    public LevelSketchFilter(float blurSize, float threshold, float levelCount) {
        super("u_BlurSize", "u_Threshold", "u_LevelCount");
        setValue(0, blurSize);
        setValue(1, threshold);
        setValue(2, levelCount);
    }

    public void setLevelCount(float levelCount) {
        setValue(2, levelCount);
    }

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "uniform float u_BlurSize;\n" +
                "uniform float u_Threshold;\n" +
                "uniform float u_LevelCount;\n" +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  vec2 d = u_TexelSize * (1.0 + u_BlurSize);\n" +
                "  vec3 levels = floor(blur(d) * u_LevelCount + 0.5) / u_LevelCount;\n" +
                "  gl_FragColor = vec4(levels * (1.0 - step(u_Threshold, sobel(d))), c.a);\n" +
                "}\n";
    }
}
