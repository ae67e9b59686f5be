package unnamed;

public class PencilFilter extends GroupFilter {
    float colorStrength = 0.4f;
    int levelCount = 6;
    /**
     * Built from colorStrength's initial 0.4. Later changes go through setColor.
     */
    ColorTintFilter colorTint = new ColorTintFilter(new float[]{colorStrength,colorStrength,colorStrength},1);
    float opacity = 1.2f;
    LevelSketchFilter sketch;
    SaturationAdjustFilter opacityFilter;
    public PencilFilter(){
        SketchLineFilter sketchLines = new SketchLineFilter();
        sketch = new LevelSketchFilter(0.27f, 1.0f, levelCount);
        LineBlendFilter mixFilter = new LineBlendFilter();
        colorTint.addTarget(sketch);
        sketch.addTarget((TextureTarget)mixFilter);
        sketchLines.addTarget((TextureTarget)mixFilter);
        // Sketch levels are mix slot 0 and lines are slot 1. The mix then becomes slot 0 of the
        // final blend.
        mixFilter.registerFilterLocation(sketch, 0);
        mixFilter.registerFilterLocation(sketchLines, 1);
        opacityFilter = new SaturationAdjustFilter(opacity);
        SaturationBlendFilter alphaBlend = new SaturationBlendFilter();
        mixFilter.addTarget(alphaBlend);
        opacityFilter.addTarget(alphaBlend);
        alphaBlend.addTarget(this);
        alphaBlend.registerFilterLocation(mixFilter, 0);
        alphaBlend.registerFilterLocation(opacityFilter, 1);
        registerInitialFilter(sketchLines);
        registerInitialFilter(colorTint);
        // The opacity stage reads the raw source, not the sketch output.
        registerInitialFilter(opacityFilter);
        registerFilter(sketch);
        registerFilter(mixFilter);
        registerTerminalFilter(alphaBlend);
    }

    @Override
    public void setParameter(String key, float value) {
        // Saturation / 10 becomes opacity, so 12 gives the default 1.2. Levels + 3 becomes the
        // level count, so 3 gives the default 6, with fractions truncated. Brightness / 10 becomes
        // a grey tint, so 4 gives 0.4. Other keys are ignored.
        if (key.equals(SketchFilterOption.SATURATION_KEY)) {
            opacity = value / 10;
            opacityFilter.setSaturation(this.opacity);
        } else if(key.equals(SketchFilterOption.LEVELS_KEY)){
            levelCount = (int) (value + 3);
            sketch.setLevelCount((float) levelCount);
        } else if(key.equals(SketchFilterOption.BRIGHTNESS_KEY)){
            colorStrength = value / 10;
            colorTint.setColor(colorStrength, colorStrength, colorStrength);
        }
    }
}
