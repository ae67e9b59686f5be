/*
 * Builds a filter graph in which a colour-adjusted copy of the source and an outline pass at 0.2
 * feed a two-input blend. The blend's output then goes through a drawable-based mix texture stage
 * to the group output. colorAdjust and the outline are both initial filters, so both read the
 * source, and only colorAdjust responds to setParameter.
 */
package unnamed;

import android.content.Context;

public class BlackChalkboardFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public BlackChalkboardFilter(Context context, int drawable, int intensity) {
        OutlineFilter outlineFilter = new OutlineFilter(0.2f);
        MultiInputFilter multiplyBlend = new TextureBlendFilter();
        colorAdjust.addTarget(multiplyBlend);
        outlineFilter.addTarget(multiplyBlend);
        multiplyBlend.registerFilterLocation(colorAdjust, 0);
        multiplyBlend.registerFilterLocation(outlineFilter, 1);
        MixTextureFilter texture = new MixTextureFilter(context, drawable, intensity);
        multiplyBlend.addTarget(texture);
        texture.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerInitialFilter(outlineFilter);
        registerFilter(multiplyBlend);
        registerTerminalFilter(texture);
    }

    @Override
    public void setParameter(String key, float value) {
        colorAdjust.setParameter(key, value);
    }
}
