package unnamed;

import android.content.Context;

public class LayeredFilter extends GroupFilter {
    SaturationAdjustFilter opacityFilter;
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

        // opacityFilter is created only in the else branch. This branch leaves it null, so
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
            MultiInputFilter alphaBlend = new SaturationBlendFilter();
            opacityFilter = new SaturationAdjustFilter(saturationLevel);
            layerFilter.addTarget(alphaBlend);
            opacityFilter.addTarget(alphaBlend);
            // The texture layer is blend slot 0 and the opacity stage is slot 1.
            alphaBlend.registerFilterLocation(layerFilter, 0);
            alphaBlend.registerFilterLocation(opacityFilter, 1);
            colorAdjust.addTarget(levelsFilter);
            levelsFilter.addTarget(layerFilter);
            alphaBlend.addTarget(this);

            registerInitialFilter(colorAdjust);
            // The opacity stage is an entry point, so it reads the raw source.
            registerInitialFilter(opacityFilter);
            registerFilter(levelsFilter);
            registerFilter(layerFilter);

            registerTerminalFilter(alphaBlend);
        }
    }

    @Override
    public void setParameter(String key, float value) {
        // With an opacity stage, saturation / 10 becomes opacity, so 10 gives 1.0. Every other key
        // goes to colorAdjust.
        if (opacityFilter != null && key.equals(SketchFilterOption.SATURATION_KEY)) {
            saturationLevel = value / 10;
            opacityFilter.setSaturation(this.saturationLevel);
        } else {
            colorAdjust.setParameter(key, value);
        }
    }
}
