/*
 * Blends two copies of the source, one colour-adjusted and then levelled in slot 0 and a grain
 * pass in slot 1, then runs the blend through a drawable-based BlendTextureFilter. colorAdjust and
 * grainFilter are initial filters, so both read the source, while the levels stage and the blend
 * are inner stages.
 */
package unnamed;

import android.content.Context;

public class CarbonFilter  extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();
    public CarbonFilter(Context context, int drawable, int intensity) {
        GrainFilter grainFilter = new GrainFilter();
        ChannelLevelsFilter levelsFilter = new ChannelLevelsFilter(1,
                2.0f);
        MultiInputFilter multiplyBlend = new TextureBlendFilter();
        BlendTextureFilter texture = new BlendTextureFilter(context, drawable, intensity);
        colorAdjust.addTarget(levelsFilter);
        levelsFilter.addTarget(multiplyBlend);
        grainFilter.addTarget(multiplyBlend);
        multiplyBlend.addTarget(texture);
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
        // Every key goes to colorAdjust, so the grain, levels and texture stages keep their
        // construction values.
        colorAdjust.setParameter(key, value);
    }
}
