/*
 * Builds a pencil-style graph with three initial stages that read the source: a line stage, a grey
 * tint feeding a level sketch, and a saturation stage. The sketch (slot 0) and the lines (slot 1)
 * meet in a LineBlendFilter. That result (slot 0) is then blended with the saturation output (slot
 * 1) to form the group output. The fields hold the values last sent to the tint, sketch and
 * saturation stages.
 */
package unnamed;

public class PencilFilter extends GroupFilter {
    /**
     * colorTint's initialiser reads colorStrength, so this field must stay declared above it.
     */
    float colorStrength = 0.4f;
    int levelCount = 6;
    ColorTintFilter colorTint = new ColorTintFilter(new float[]{colorStrength,colorStrength,colorStrength},1);
    float saturation = 1.2f;
    LevelSketchFilter sketch;
    SaturationAdjustFilter saturationFilter;
    public PencilFilter(){
        SketchLineFilter sketchLines = new SketchLineFilter();
        // levelCount is 6 here, the same value that LEVELS_KEY 3 gives in setParameter.
        sketch = new LevelSketchFilter(0.27f, 1.0f, levelCount);
        LineBlendFilter mixFilter = new LineBlendFilter();
        colorTint.addTarget(sketch);
        sketch.addTarget(mixFilter);
        sketchLines.addTarget(mixFilter);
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
        // The saturation stage reads the raw source, not the sketch output.
        registerInitialFilter(saturationFilter);
        registerFilter(sketch);
        registerFilter(mixFilter);
        registerTerminalFilter(colorBlend);
    }

    @Override
    public void setParameter(String key, float value) {
        // Saturation / 10 is the saturation, so 12 gives the default 1.2. Levels + 3 becomes the
        // level count, so 3 gives the default 6, with fractions truncated. Brightness / 10 becomes
        // a grey tint, so 4 gives 0.4. Other keys are ignored.
        if (key.equals(SketchFilterOption.SATURATION_KEY)) {
            saturation = value / 10;
            saturationFilter.setSaturation(this.saturation);
        } else if(key.equals(SketchFilterOption.LEVELS_KEY)){
            levelCount = (int) (value + 3);
            sketch.setLevelCount(levelCount);
        } else if(key.equals(SketchFilterOption.BRIGHTNESS_KEY)){
            colorStrength = value / 10;
            colorTint.setColor(colorStrength, colorStrength, colorStrength);
        }
    }
}
