/*
 * Blends a textured copy of the source with a pencil-line pass. The source goes through a channel
 * contrast stage and a drawingtool1 texture stage into slot 0 of a SketchBlendFilter, while
 * PencilLineFilter fills slot 1. The contrast field tracks the value last given to contrastFilter.
 */
package unnamed;

import android.content.Context;

import photo.pencil.snapsketch.R;

public class SaturationFilter extends GroupFilter {
    float contrast;
    ChannelContrastFilter contrastFilter;
    public SaturationFilter(Context context) {
        // Starts at 8.0, on the same unscaled scale that setParameter passes through, so
        // CONTRAST_KEY 8 restores it.
        contrast = 8.0f;
        contrastFilter = new ChannelContrastFilter(1, contrast);
        PencilLineFilter pencilLines = new PencilLineFilter();
        DrawingTextureFilter textureFilter = new DrawingTextureFilter(context, R.drawable.drawingtool1);
        SketchBlendFilter mix = new SketchBlendFilter();
        contrastFilter.addTarget(textureFilter);
        pencilLines.addTarget(mix);
        textureFilter.addTarget(mix);
        mix.registerFilterLocation(textureFilter, 0);
        mix.registerFilterLocation(pencilLines, 1);
        mix.addTarget(this);
        registerInitialFilter(contrastFilter);
        // The line stage reads the source directly and bypasses contrastFilter.
        registerInitialFilter(pencilLines);
        registerFilter(textureFilter);
        registerTerminalFilter(mix);
    }

    @Override
    public void setParameter(String key, float value) {
        // Only CONTRAST_KEY is handled. The value is passed to contrastFilter without scaling.
        if (key.equals(SketchFilterOption.CONTRAST_KEY)) {
            contrast = value;
            contrastFilter.setContrast(contrast);
        }
    }
}
