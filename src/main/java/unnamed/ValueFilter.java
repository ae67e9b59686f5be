package unnamed;

import android.opengl.GLES20;

/**
 * Base of the one-input filters with parameters: named float uniforms (one or three floats each)
 * are sent on every draw, so a setter's change reaches the next draw, and u_TexelSize is one pixel
 * of the input. HEADER gives their shaders the input, the luminance weights and three helpers.
 */
abstract class ValueFilter extends BasicFilter {
    static final String HEADER = "precision mediump float;\n" +
            "uniform sampler2D u_Texture0;\n" +
            "uniform vec2 u_TexelSize;\n" +
            "varying vec2 v_TexCoord;\n" +
            "const vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "float lum(vec2 p){ return dot(texture2D(u_Texture0, p).rgb, W); }\n" +
            // Sobel gradient length of the luminance, sampled d apart.
            "float sobel(vec2 d){\n" +
            "  float tl = lum(v_TexCoord + vec2(-d.x, d.y)), t = lum(v_TexCoord + vec2(0.0, d.y));\n" +
            "  float tr = lum(v_TexCoord + d), l = lum(v_TexCoord - vec2(d.x, 0.0));\n" +
            "  float r = lum(v_TexCoord + vec2(d.x, 0.0)), bl = lum(v_TexCoord - d);\n" +
            "  float b = lum(v_TexCoord - vec2(0.0, d.y)), br = lum(v_TexCoord + vec2(d.x, -d.y));\n" +
            "  float h = tr + 2.0 * r + br - tl - 2.0 * l - bl;\n" +
            "  float v = tl + 2.0 * t + tr - bl - 2.0 * b - br;\n" +
            "  return length(vec2(h, v));\n}\n" +
            // Mean colour of the 3x3 samples d apart.
            "vec3 blur(vec2 d){\n" +
            "  vec3 s = vec3(0.0);\n" +
            "  for (int i = -1; i <= 1; i++)\n" +
            "    for (int j = -1; j <= 1; j++)\n" +
            "      s += texture2D(u_Texture0, v_TexCoord + vec2(float(i), float(j)) * d).rgb;\n" +
            "  return s / 9.0;\n}\n";

    private final String[] names;
    private final float[][] values;
    private final int[] locations;
    private int texelSizeLocation;

    ValueFilter(String... names) {
        this.names = names;
        values = new float[names.length][];
        locations = new int[names.length];
    }

    /**
     * Sets the uniform names[index] for the next draw.
     */
    protected void setValue(int index, float... value) {
        values[index] = value;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        for (int i = 0; i < names.length; i++) {
            locations[i] = GLES20.glGetUniformLocation(programHandle, names[i]);
        }
        texelSizeLocation = GLES20.glGetUniformLocation(programHandle, "u_TexelSize");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        for (int i = 0; i < names.length; i++) {
            float[] v = values[i];
            if (v.length == 3) {
                GLES20.glUniform3f(locations[i], v[0], v[1], v[2]);
            } else {
                GLES20.glUniform1f(locations[i], v[0]);
            }
        }
        GLES20.glUniform2f(texelSizeLocation, 1.0f / width, 1.0f / height);
    }
}
