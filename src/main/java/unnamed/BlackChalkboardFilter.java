package unnamed;

import android.content.Context;

public class BlackChalkboardFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public BlackChalkboardFilter(Context context, int image, int intensity) {
        OutlineFilter outlineFilter = new OutlineFilter(0.2f);
        MultiInputFilter alphaBlend = new TextureBlendFilter();
        colorAdjust.addTarget(alphaBlend);
        outlineFilter.addTarget((TextureTarget) alphaBlend);
        // Input order matters: colorAdjust output is registered at slot 0 and the outline at slot
        // 1.
        alphaBlend.registerFilterLocation(colorAdjust, 0);
        alphaBlend.registerFilterLocation(outlineFilter, 1);
        MixTextureFilter texture = new MixTextureFilter(context, image, intensity);
        alphaBlend.addTarget(texture);
        texture.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerInitialFilter(outlineFilter);
        registerFilter(alphaBlend);
        registerTerminalFilter(texture);
    }

    /**
     * Only the colorAdjust stage takes parameters. Outline and texture settings stay as
     * constructed.
     */
    @Override
    public void setParameter(String key, float value) {
        colorAdjust.setParameter(key, value);
    }
}
