/*
 * Chains colorAdjust, a ChannelLevelsFilter built with 1 and 1.0, and a PaperEffectFilter from
 * source to output. Unlike the similar groups here, its levels stage uses 1.0 rather than 2.0, and
 * setParameter reaches only colorAdjust.
 */
package unnamed;

import android.content.Context;

public class PaperFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();
    public PaperFilter(Context context) {
        ChannelLevelsFilter levelsFilter = new ChannelLevelsFilter(1, 1.0f);
        PaperEffectFilter paperEffect = new PaperEffectFilter();
        colorAdjust.addTarget(levelsFilter);
        levelsFilter.addTarget(paperEffect);
        paperEffect.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerFilter(levelsFilter);
        registerTerminalFilter(paperEffect);
    }

    @Override
    public void setParameter(String key, float value) {
        colorAdjust.setParameter(key, value);

    }
}
