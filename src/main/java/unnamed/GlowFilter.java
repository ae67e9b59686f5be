/*
 * Chains colorAdjust, a ChannelLevelsFilter built with 1 and 2.0, and a SoftGlowFilter at 0.4 from
 * source to output; setParameter reaches only colorAdjust.
 */
package unnamed;

import android.content.Context;

public class GlowFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public GlowFilter(Context context) {
        ChannelLevelsFilter levelsFilter = new ChannelLevelsFilter(1, 2.0f);
        SoftGlowFilter soft = new SoftGlowFilter(0.4f);
        colorAdjust.addTarget(levelsFilter);
        levelsFilter.addTarget(soft);
        soft.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerFilter(levelsFilter);
        registerTerminalFilter(soft);
    }

    @Override
    public void setParameter(String key, float value) {
        colorAdjust.setParameter(key, value);
    }
}
