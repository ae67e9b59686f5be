/*
 * Supplies a CarbonFilter built on the carbontexture drawable with intensity 3, leaving
 * colorAdjust at its identity defaults.
 */
package unnamed;

import android.content.Context;

import photo.pencil.snapsketch.R;

public class CarbonTextureFilter extends SketchFilterOption {

    public CarbonTextureFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new CarbonFilter(context, R.drawable.carbontexture, 3);
        return filter;
    }
}
