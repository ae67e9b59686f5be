/*
 * Runs the source through colorAdjust, then a LevelSketchFilter with fixed settings, then a
 * ColorSketchFilter, as one straight chain. setParameter reaches only colorAdjust, so both sketch
 * stages keep their construction values.
 */
package unnamed;

import android.content.Context;

public class ColorTextureFilter extends GroupFilter {
    ColorAdjustFilter colorAdjust = new ColorAdjustFilter();

    public ColorTextureFilter(Context context) {
        LevelSketchFilter sketch = new LevelSketchFilter(0.35f, 0.5f, 4.0f);
        ColorSketchFilter colorSketch = new ColorSketchFilter(2.0f);
        colorAdjust.addTarget(sketch);
        sketch.addTarget(colorSketch);
        colorSketch.addTarget(this);
        registerInitialFilter(colorAdjust);
        registerFilter(sketch);
        registerTerminalFilter(colorSketch);
    }

    @Override
    public void setParameter(String key, float value) {
        colorAdjust.setParameter(key, value);
    }
}
