package unnamed;

import android.content.Context;

public class CarbonFilter  extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();
    public CarbonFilter(Context context, int image, int intensity) {
        GrainFilter grainFilter = new GrainFilter();
        ChannelLevelsFilter levelsFilter = new ChannelLevelsFilter(1,
                2.0f);
        MultiInputFilter alphaBlend = new TextureBlendFilter();
        BlendTextureFilter texture = new BlendTextureFilter(context, image, intensity);
        colorAdjust.addTarget(levelsFilter);
        levelsFilter.addTarget(alphaBlend);
        grainFilter.addTarget((TextureTarget)alphaBlend);
        alphaBlend.addTarget(texture);
        // Levels output is blend slot 0 and grain is slot 1.
        alphaBlend.registerFilterLocation(levelsFilter, 0);
        alphaBlend.registerFilterLocation(grainFilter, 1);
        texture.addTarget(this);
        // Grain reads the unadjusted source. Only the levels path sees colour settings.
        registerInitialFilter(colorAdjust);
        registerInitialFilter(grainFilter);
        registerFilter(levelsFilter);
        registerFilter(alphaBlend);
        registerTerminalFilter(texture);
    }

    /**
     * Every key goes to colorAdjust.
     */
    @Override
    public void setParameter(String key, float value) {
        colorAdjust.setParameter(key, value);
    }
}
