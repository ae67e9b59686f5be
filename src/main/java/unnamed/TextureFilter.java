package unnamed;

import android.content.Context;

public class TextureFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();
    public TextureFilter(Context context, int image, int intensity) {
        GrainFilter grainFilter = new GrainFilter();
        ChannelLevelsFilter levelsFilter = new ChannelLevelsFilter(1,
                2.0f);
        MultiInputFilter alphaBlend = new TextureBlendFilter();
        OverlayTextureFilter texture = new OverlayTextureFilter(context, image, intensity);
        colorAdjust.addTarget(levelsFilter);
        levelsFilter.addTarget(alphaBlend);
        grainFilter.addTarget((TextureTarget)alphaBlend);
        alphaBlend.addTarget(texture);
        // Levels output is blend slot 0 and grain is slot 1.
        alphaBlend.registerFilterLocation(levelsFilter, 0);
        alphaBlend.registerFilterLocation(grainFilter, 1);
        texture.addTarget(this);
        // Grain is its own entry point, so it reads the unadjusted source. Colour settings affect
        // only the levels path.
        registerInitialFilter(colorAdjust);
        registerInitialFilter(grainFilter);
        registerFilter(levelsFilter);
        registerFilter(alphaBlend);
        registerTerminalFilter(texture);
    }

    /**
     * Every key goes to colorAdjust. Unknown keys have no effect there.
     */
    @Override
    public void setParameter(String key, float value) {
        colorAdjust.setParameter(key, value);
    }
}
