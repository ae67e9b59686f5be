/*
 * Supplies a TextureFilter over the dollertexture drawable with intensity 1, leaving its colour
 * adjustment at the identity defaults.
 */
package unnamed;

import android.content.Context;

import photo.pencil.snapsketch.R;

public class DollerTextureFilter extends SketchFilterOption {

    public DollerTextureFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new TextureFilter(context, R.drawable.dollertexture, 1);
        return filter;
    }
}
