/*
 * Base for the filter presets. Each subclass builds a BasicFilter in createFilter and stores it in
 * filter, which getFilter returns. The keys and TYPE values are shared constants that the group
 * filters test.
 */
package unnamed;

import android.content.Context;

public abstract class SketchFilterOption {
    public static String LEVELS_KEY = "LEVELS";
    public static String BRIGHTNESS_KEY = "BRIGHTNESS";
    public static String SATURATION_KEY = "SATURATION";
    public static String CONTRAST_KEY = "CONTRAST";
    public static String GAMMA_KEY = "GAMMA";
    protected BasicFilter filter;

    public static int TYPE_BLEND_TEXTURE = 1;
    public static int TYPE_MIX_TEXTURE = 2;
    public static int TYPE_OVERLAY_TEXTURE = 3;

    public SketchFilterOption() {
    }

    public BasicFilter getFilter() {
        return filter;
    }


    /**
     * Returns null without setting filter, so a subclass that does not override it yields null
     * from getFilter.
     */
    public BasicFilter createFilter(Context ctx) {
        return null;
    }
}
