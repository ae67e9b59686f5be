package unnamed;

import android.graphics.Typeface;

/**
 * Settings shared by the screens: the display size the start screen measures, the text face and
 * the native ad unit.
 */
public class AppSettings {
    public static int screenWidth;
    public static int screenHeight;
    public static Typeface appTypeface = Typeface.DEFAULT;
    public static String nativeAdUnitId = "native-banner";
}
