/*
 * Adjusts the saturation, brightness and contrast of one input texture in a single fragment shader
 * pass. setParameter maps preset values onto the three fields, and passShaderValues uploads them
 * to the uniform locations that initShaderHandles looked up. A change therefore reaches the shader
 * only at the next upload.
 */
package unnamed;

import android.opengl.GLES20;

/**
 * Helper filter for applying brightness,
 * contrast and saturation adjustment.
 */
public class ColorAdjustFilter extends BasicFilter {
    /**
     * The defaults of 0 brightness, 1 contrast and 1 saturation leave the colour unchanged in the
     * shader.
     */
    private float brightness = 0.0f;
    private float contrast = 1.0f;
    private float saturation = 1.0f;

    private int brightnessLocation;
    private int contrastLocation;
    private int saturationLocation;

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();

        // These names must match the uniforms declared in getFragmentShader, or GL returns
        // location -1 and silently ignores the upload.
        saturationLocation = GLES20.glGetUniformLocation(programHandle, "u_Saturation");
        contrastLocation = GLES20.glGetUniformLocation(programHandle, "u_Contrast");
        brightnessLocation = GLES20.glGetUniformLocation(programHandle, "u_Brightness");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();

        GLES20.glUniform1f(saturationLocation, saturation);
        GLES20.glUniform1f(contrastLocation, contrast);
        GLES20.glUniform1f(brightnessLocation, brightness);
    }

    @Override
    protected String getFragmentShader() {
        // Saturation mixes toward the luminance grey and is skipped at exactly 1.0. Brightness is
        // then added to RGB only, because the alpha of br is 0. Contrast comes last and scales the
        // distance from mid-grey 0.5, so contrast 2 turns 0.7 into 0.9.
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "uniform float u_Saturation;\n" +
                "uniform float u_Contrast;\n" +
                "uniform float u_Brightness;\n" +
                "const vec3 luminanceWeighting = vec3(0.2125, 0.7154, 0.0721);\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n  " +
                "vec4 lutColor = texture2D(u_Texture0,v_TexCoord);\n  " +
                "if (u_Saturation != 1.0)\n  " +
                "{\n   float luminance = dot(lutColor.rgb, luminanceWeighting);\n   " +
                "vec3 greyScaleColor = vec3(luminance);\n   " +
                "lutColor = vec4(mix(greyScaleColor, lutColor.rgb, u_Saturation), lutColor.a);\n  " +
                "}\n  " +
                "vec4 br = vec4(u_Brightness, u_Brightness, u_Brightness, 0);\n  " +
                "lutColor = lutColor + br;\n  " +
                "gl_FragColor = vec4(((lutColor.rgb - vec3(0.5)) * u_Contrast + vec3(0.5)), lutColor.a);\n" +
                "}\n";
    }


    /**
     * Sets the brightness, saturation or contrast from the value for the given key.
     */
    @Override
    public void setParameter(String key, float value) {
        // Each key is tested on its own and an unknown key changes nothing, while a null key
        // throws. For brightness, 0 gives -0.3, 5 gives 0 and 10 gives 0.3.
        if (key.equals(SketchFilterOption.BRIGHTNESS_KEY)) {
            brightness = value * 0.06f - 0.3f;
        }
        if (key.equals(SketchFilterOption.SATURATION_KEY)) {
            // A value of 10 gives 1.0, which the shader treats as no change, and 0 gives full
            // greyscale.
            saturation = value * 0.1f;
        }
        if (key.equals(SketchFilterOption.CONTRAST_KEY)) {
            // A value of 0 gives 0.5 and 10 gives 2.0. The neutral 1.0 needs 10 / 3, so no whole
            // value reaches it exactly.
            contrast = 0.5f + value * (0.15f);
        }
    }


}
