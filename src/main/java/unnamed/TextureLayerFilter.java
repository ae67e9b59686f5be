package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * Base of the texture filters: the drawable, decoded to a bitmap, is blended over the input
 * (blendRgb of the input a and texture colour t) and mixed in by the intensity, a quarter per step.
 */
abstract class TextureLayerFilter extends LayerFilter {

    TextureLayerFilter(Context context, int drawable, int intensity) {
        super(BitmapFactory.decodeResource(context.getResources(), drawable), "u_Intensity");
        setValue(0, intensity);
    }

    /**
     * The GLSL vec3 of the blended colour, from vec4 a and vec3 t.
     */
    protected abstract String blendRgb();

    @Override
    protected String getFragmentShader() {
        return HEADER +
                "uniform sampler2D u_Texture1;\n" +
                "uniform float u_Intensity;\n" +
                "void main(){\n" +
                "  vec4 a = texture2D(u_Texture0, v_TexCoord);\n" +
                "  vec3 t = texture2D(u_Texture1, v_TexCoord).rgb;\n" +
                "  vec3 blended = clamp(" + blendRgb() + ", 0.0, 1.0);\n" +
                "  gl_FragColor = vec4(mix(a.rgb, blended, clamp(u_Intensity * 0.25, 0.0, 1.0)), a.a);\n" +
                "}\n";
    }
}
