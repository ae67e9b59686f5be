package unnamed;

import android.content.Context;

public class SketchFilter extends GroupFilter {
    /**
     * These defaults feed the constructor. setParameter later overwrites them with scaled values.
     */
    float opacity = 1.3f;
    int levelCount = 5;
    LevelSketchFilter sketch;
    SaturationAdjustFilter opacityFilter;
    ColorTintFilter colorTint;
    float colorStrength;

    public SketchFilter(Context context, boolean strongMode) {

        // Strong mode uses a 0.6 tint, SketchLineFilter lines, level parameters 0.17 and 0.7, and
        // SketchBlendFilter. Light mode uses a 0.35 tint, PencilLineFilter lines, 0.27 and 0.9,
        // and LineBlendFilter.
        if (strongMode) {
            colorStrength = 0.6f;
            colorTint = new ColorTintFilter(new float[]{colorStrength, colorStrength, colorStrength}, 1);
            SketchLineFilter sketchLines = new SketchLineFilter();
            sketch = new LevelSketchFilter(0.17f, 0.7f, levelCount);
            SketchBlendFilter madMixFilter = new SketchBlendFilter();
            colorTint.addTarget(sketch);
            sketch.addTarget((TextureTarget) madMixFilter);
            sketchLines.addTarget((TextureTarget) madMixFilter);
            // Sketch levels are slot 0 and lines are slot 1. The mix is then slot 0 of the final
            // blend.
            madMixFilter.registerFilterLocation(sketch, 0);
            madMixFilter.registerFilterLocation(sketchLines, 1);
            opacityFilter = new SaturationAdjustFilter(opacity);
            SaturationBlendFilter alphaBlend = new SaturationBlendFilter();
            madMixFilter.addTarget(alphaBlend);
            opacityFilter.addTarget(alphaBlend);
            alphaBlend.addTarget(this);
            alphaBlend.registerFilterLocation(madMixFilter, 0);
            alphaBlend.registerFilterLocation(opacityFilter, 1);

            registerInitialFilter(sketchLines);
            registerInitialFilter(colorTint);
            // The opacity stage reads the raw source, not the sketch.
            registerInitialFilter(opacityFilter);
            registerFilter(sketch);
            registerFilter(madMixFilter);
            registerTerminalFilter(alphaBlend);
        } else {
            colorStrength = 0.35f;
            colorTint = new ColorTintFilter(new float[]{colorStrength, colorStrength, colorStrength}, 1);
            PencilLineFilter sketchLines = new PencilLineFilter();
            sketch = new LevelSketchFilter(0.27f, 0.9f, levelCount);
            LineBlendFilter madMixFilter = new LineBlendFilter();
            colorTint.addTarget(sketch);
            sketch.addTarget((TextureTarget) madMixFilter);
            sketchLines.addTarget((TextureTarget) madMixFilter);
            // Same slot order as strong mode: levels at 0 and lines at 1.
            madMixFilter.registerFilterLocation(sketch, 0);
            madMixFilter.registerFilterLocation(sketchLines, 1);
            opacityFilter = new SaturationAdjustFilter(opacity);
            MultiInputFilter alphaBlend = new SaturationBlendFilter();
            madMixFilter.addTarget(alphaBlend);
            opacityFilter.addTarget(alphaBlend);
            alphaBlend.addTarget(this);
            alphaBlend.registerFilterLocation(madMixFilter, 0);
            alphaBlend.registerFilterLocation(opacityFilter, 1);

            registerInitialFilter(sketchLines);
            registerInitialFilter(colorTint);
            registerInitialFilter(opacityFilter);
            registerFilter(sketch);
            registerFilter(madMixFilter);
            registerTerminalFilter(alphaBlend);
        }
    }

    @Override
    public void setParameter(String key, float value) {
        // Saturation / 10 becomes opacity, so 13 gives the default 1.3. Levels + 3 becomes the
        // level count, so 2 gives 5, with fractions truncated.
        if (key.equals(SketchFilterOption.SATURATION_KEY)) {
            opacity = value / 10;
            opacityFilter.setSaturation(opacity);
        } else if (key.equals(SketchFilterOption.LEVELS_KEY)) {
            levelCount = (int) (value + 3);
            sketch.setLevelCount((float) levelCount);
        } else if (key.equals(SketchFilterOption.LEVELS_KEY)) {
            levelCount = (int) (value + 3);
            sketch.setLevelCount((float) levelCount);
        } else if (key.equals(SketchFilterOption.BRIGHTNESS_KEY)) {
            colorStrength = value / 10;
            colorTint.setColor(colorStrength, colorStrength, colorStrength);
        }
    }
}
