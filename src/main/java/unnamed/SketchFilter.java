/*
 * Builds one of two sketch graphs with the same shape. A grey tint feeding a level sketch, a line
 * stage and a saturation stage all read the source. The sketch (slot 0) and the lines (slot 1) are
 * blended, and that result (slot 0) is blended with the saturation output (slot 1). strongMode
 * picks the line class, blend class, tint strength and sketch settings. Both branches assign
 * sketch, saturationFilter and colorTint, which setParameter relies on.
 */
package unnamed;

import android.content.Context;

public class SketchFilter extends GroupFilter {
    /**
     * These defaults are read inside the constructor, and field initialisers run before the
     * constructor body, so both are set in time.
     */
    float saturation = 1.3f;
    int levelCount = 5;
    LevelSketchFilter sketch;
    SaturationAdjustFilter saturationFilter;
    ColorTintFilter colorTint;
    /**
     * Set by the chosen branch: 0.6 in strong mode and 0.35 otherwise. These match BRIGHTNESS_KEY
     * 6 and 3.5 in setParameter.
     */
    float colorStrength;

    public SketchFilter(Context context, boolean strongMode) {

        // Strong mode uses SketchLineFilter with SketchBlendFilter and builds the sketch with 0.17
        // and 0.7.
        if (strongMode) {
            colorStrength = 0.6f;
            colorTint = new ColorTintFilter(new float[]{colorStrength, colorStrength, colorStrength}, 1);
            SketchLineFilter sketchLines = new SketchLineFilter();
            sketch = new LevelSketchFilter(0.17f, 0.7f, levelCount);
            SketchBlendFilter mixFilter = new SketchBlendFilter();
            colorTint.addTarget(sketch);
            sketch.addTarget(mixFilter);
            sketchLines.addTarget(mixFilter);
            // The registered slot decides which input each side of the blend receives, so swapping
            // 0 and 1 swaps the roles of sketch and lines.
            mixFilter.registerFilterLocation(sketch, 0);
            mixFilter.registerFilterLocation(sketchLines, 1);
            saturationFilter = new SaturationAdjustFilter(saturation);
            SaturationBlendFilter colorBlend = new SaturationBlendFilter();
            mixFilter.addTarget(colorBlend);
            saturationFilter.addTarget(colorBlend);
            colorBlend.addTarget(this);
            colorBlend.registerFilterLocation(mixFilter, 0);
            colorBlend.registerFilterLocation(saturationFilter, 1);

            registerInitialFilter(sketchLines);
            registerInitialFilter(colorTint);
            // The saturation stage reads the raw source, not the sketch.
            registerInitialFilter(saturationFilter);
            registerFilter(sketch);
            registerFilter(mixFilter);
            registerTerminalFilter(colorBlend);
        } else {
            // The light branch swaps in PencilLineFilter and LineBlendFilter and builds the sketch
            // with 0.27 and 0.9. Its wiring and registration order match the strong branch.
            colorStrength = 0.35f;
            colorTint = new ColorTintFilter(new float[]{colorStrength, colorStrength, colorStrength}, 1);
            PencilLineFilter sketchLines = new PencilLineFilter();
            sketch = new LevelSketchFilter(0.27f, 0.9f, levelCount);
            LineBlendFilter mixFilter = new LineBlendFilter();
            colorTint.addTarget(sketch);
            sketch.addTarget(mixFilter);
            sketchLines.addTarget(mixFilter);
            mixFilter.registerFilterLocation(sketch, 0);
            mixFilter.registerFilterLocation(sketchLines, 1);
            saturationFilter = new SaturationAdjustFilter(saturation);
            MultiInputFilter colorBlend = new SaturationBlendFilter();
            mixFilter.addTarget(colorBlend);
            saturationFilter.addTarget(colorBlend);
            colorBlend.addTarget(this);
            colorBlend.registerFilterLocation(mixFilter, 0);
            colorBlend.registerFilterLocation(saturationFilter, 1);

            registerInitialFilter(sketchLines);
            registerInitialFilter(colorTint);
            registerInitialFilter(saturationFilter);
            registerFilter(sketch);
            registerFilter(mixFilter);
            registerTerminalFilter(colorBlend);
        }
    }

    @Override
    public void setParameter(String key, float value) {
        // Saturation / 10 is the saturation, so 13 gives the default 1.3. Levels + 3 becomes the
        // level count, so 2 gives 5, with fractions truncated.
        if (key.equals(SketchFilterOption.SATURATION_KEY)) {
            saturation = value / 10;
            saturationFilter.setSaturation(saturation);
        } else if (key.equals(SketchFilterOption.LEVELS_KEY)) {
            levelCount = (int) (value + 3);
            sketch.setLevelCount(levelCount);
        } else if (key.equals(SketchFilterOption.LEVELS_KEY)) {
            levelCount = (int) (value + 3);
            sketch.setLevelCount(levelCount);
        } else if (key.equals(SketchFilterOption.BRIGHTNESS_KEY)) {
            // Brightness / 10 becomes the grey tint on all three channels, so 6 restores the
            // strong default and 3.5 the light one. Other keys are ignored.
            colorStrength = value / 10;
            colorTint.setColor(colorStrength, colorStrength, colorStrength);
        }
    }
}
