package unnamed;

import android.content.Context;

public class LayeredFilter extends GroupFilter {
    SaturationAdjustFilter saturationFilter;
    float saturationLevel = 1.0f;
    float contrastLevel = 1.0f;
    ColorAdjustFilter colorAdjust;

    public LayeredFilter(Context context, int imageResource, int intensity, int type, boolean isColorApply) {
        BasicFilter layerFilter;
        // Type 1 gives a blend texture and type 2 a mix texture. Any other value gives an overlay
        // texture.
        if (type == SketchFilterOption.TYPE_BLEND_TEXTURE) {
            layerFilter = new BlendTextureFilter(context, imageResource, intensity);
        } else if (type == SketchFilterOption.TYPE_MIX_TEXTURE) {
            layerFilter = new MixTextureFilter(context, imageResource, intensity);
        } else {
            layerFilter = new OverlayTextureFilter(context, imageResource, intensity);
        }

        // saturationFilter is created only in the else branch. This branch leaves it null, so
        // saturation goes to colorAdjust.
        if(isColorApply){
            colorAdjust = new ColorAdjustFilter();
            ChannelLevelsFilter levelsFilter = new ChannelLevelsFilter(1,
                    2.0f);

            colorAdjust.addTarget(levelsFilter);
            levelsFilter.addTarget(layerFilter);

            layerFilter.addTarget(this);

            registerInitialFilter(colorAdjust);
            registerFilter(levelsFilter);

            registerTerminalFilter(layerFilter);
        } else {
            colorAdjust = new ColorAdjustFilter();
            ChannelLevelsFilter levelsFilter = new ChannelLevelsFilter(1,
                    2.0f);
            MultiInputFilter colorBlend = new SaturationBlendFilter();
            saturationFilter = new SaturationAdjustFilter(saturationLevel);
            layerFilter.addTarget(colorBlend);
            saturationFilter.addTarget(colorBlend);
            // The texture layer is blend slot 0 and the saturation stage is slot 1.
            colorBlend.registerFilterLocation(layerFilter, 0);
            colorBlend.registerFilterLocation(saturationFilter, 1);
            colorAdjust.addTarget(levelsFilter);
            levelsFilter.addTarget(layerFilter);
            colorBlend.addTarget(this);

            registerInitialFilter(colorAdjust);
            // The saturation stage is an entry point, so it reads the raw source.
            registerInitialFilter(saturationFilter);
            registerFilter(levelsFilter);
            registerFilter(layerFilter);

            registerTerminalFilter(colorBlend);
        }
    }

    @Override
    public void setParameter(String key, float value) {
        // With a saturation stage, saturation / 10 goes to it, so 10 gives 1.0. Every other key
        // goes to colorAdjust.
        if (saturationFilter != null && key.equals(SketchFilterOption.SATURATION_KEY)) {
            saturationLevel = value / 10;
            saturationFilter.setSaturation(this.saturationLevel);
        } else {
            colorAdjust.setParameter(key, value);
        }
    }
}
