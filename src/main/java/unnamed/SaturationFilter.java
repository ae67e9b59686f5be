package unnamed;

import android.content.Context;

import photo.pencil.snapsketch.R;

public class SaturationFilter extends GroupFilter {
    float level;
    ChannelContrastFilter curves;
    public SaturationFilter(Context context) {
        level = 8.0f;
        curves = new ChannelContrastFilter(1, level);
        PencilLineFilter alphaBlend = new PencilLineFilter();
        DrawingTextureFilter textureFilter = new DrawingTextureFilter(context, R.drawable.drawingtool1);
        SketchBlendFilter mix = new SketchBlendFilter();
        curves.addTarget(textureFilter);
        alphaBlend.addTarget((TextureTarget)mix);
        textureFilter.addTarget(mix);
        // The texture path is mix slot 0 and the pencil lines are slot 1.
        mix.registerFilterLocation(textureFilter, 0);
        mix.registerFilterLocation(alphaBlend, 1);
        mix.addTarget(this);
        registerInitialFilter(curves);
        // The line stage reads the source directly and bypasses curves.
        registerInitialFilter(alphaBlend);
        registerFilter(textureFilter);
        registerTerminalFilter(mix);
    }

    @Override
    public void setParameter(String key, float value) {
        // Only CONTRAST_KEY is handled. The value is passed to curves without scaling.
        if (key.equals(SketchFilterOption.CONTRAST_KEY)) {
            level = value;
            curves.setContrast(level);
        }
    }
}
