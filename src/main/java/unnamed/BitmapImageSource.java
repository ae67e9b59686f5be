package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import photo.pencil.snapsketch.project.android.imageprocessing.FastImageProcessingView;

/**
 * A pipeline source showing one bitmap: it is uploaded as a texture on the first frame, and every
 * frame hands that texture to the targets.
 */
public class BitmapImageSource extends ImageSource {
    private final Bitmap bitmap;

    public BitmapImageSource(FastImageProcessingView view, Bitmap bitmap) {
        this.bitmap = bitmap;
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        view.requestRender();
    }

    @Override
    public void drawFrame() {
        boolean newData = texture == 0;
        if (newData) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            texture = ids[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            BasicFilter.setTextureParameters();
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        passTexture(texture, newData);
    }

    @Override
    public void destroy() {
        super.destroy();
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        texture = 0;
    }
}
