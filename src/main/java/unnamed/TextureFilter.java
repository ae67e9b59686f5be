/*
 * Uses the same graph as CarbonFilter except for the last stage. The colour-adjusted, levelled
 * source in slot 0 and the grain in slot 1 are blended, then drawn through an OverlayTextureFilter
 * with the given drawable and intensity.
 */
package unnamed;

import android.content.Context;

public class TextureFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();
    public TextureFilter(Context context, int drawable, int intensity) {
        GrainFilter grainFilter = new GrainFilter();
        ChannelLevelsFilter levelsFilter = new ChannelLevelsFilter(1,
                2.0f);
        MultiInputFilter multiplyBlend = new TextureBlendFilter();
        OverlayTextureFilter texture = new OverlayTextureFilter(context, drawable, intensity);
        colorAdjust.addTarget(levelsFilter);
        levelsFilter.addTarget(multiplyBlend);
        grainFilter.addTarget(multiplyBlend);
        multiplyBlend.addTarget(texture);
        // Slot 0 takes levelsFilter rather than colorAdjust, so the colour adjustment reaches the
        // blend only after the levels stage.
        multiplyBlend.registerFilterLocation(levelsFilter, 0);
        multiplyBlend.registerFilterLocation(grainFilter, 1);
        texture.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerInitialFilter(grainFilter);
        registerFilter(levelsFilter);
        registerFilter(multiplyBlend);
        registerTerminalFilter(texture);
    }

    @Override
    public void setParameter(String key, float value) {
        colorAdjust.setParameter(key, value);
    }
}
