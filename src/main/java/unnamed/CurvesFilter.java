package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

/**
 * Tone curves: each channel goes through its own curve, then through the curve for all three.
 * A curve is given by control points (0..255, in rising x) joined by straight lines and flat
 * beyond its ends. The curves are baked into a 256 x 1 lookup texture.
 */
public class CurvesFilter extends LayerFilter {

    public CurvesFilter(Point[] red, Point[] green, Point[] blue, Point[] rgb) {
        super(lookup(red, green, blue, rgb));
    }

    private static Bitmap lookup(Point[] red, Point[] green, Point[] blue, Point[] rgb) {
        int[] colors = new int[256];
        for (int i = 0; i < 256; i++) {
            colors[i] = Color.rgb(curve(rgb, curve(red, i)), curve(rgb, curve(green, i)),
                    curve(rgb, curve(blue, i)));
        }
        return Bitmap.createBitmap(colors, 256, 1, Bitmap.Config.ARGB_8888);
    }

    private static int curve(Point[] points, int x) {
        if (x <= points[0].x) {
            return points[0].y;
        }
        for (int i = 1; i < points.length; i++) {
            if (x <= points[i].x) {
                Point a = points[i - 1];
                Point b = points[i];
                return a.y + (b.y - a.y) * (x - a.x) / (b.x - a.x);
            }
        }
        return points[points.length - 1].y;
    }

    @Override
    protected String getFragmentShader() {
        // A channel value picks the centre of its texel in the lookup row.
        return HEADER +
                "uniform sampler2D u_Texture1;\n" +
                "vec2 at(float v){ return vec2((v * 255.0 + 0.5) / 256.0, 0.5); }\n" +
                "void main(){\n" +
                "  vec4 c = texture2D(u_Texture0, v_TexCoord);\n" +
                "  gl_FragColor = vec4(texture2D(u_Texture1, at(c.r)).r,\n" +
                "      texture2D(u_Texture1, at(c.g)).g, texture2D(u_Texture1, at(c.b)).b, c.a);\n" +
                "}\n";
    }
}
