package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import photo.pencil.snapsketch.sketchphotomaker.utils.CustomImageView;

/**
 * A pipeline end that shows every frame it receives in an image view.
 */
public class ImageViewOutput implements TextureTarget {
    private final CustomImageView view;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    public ImageViewOutput(CustomImageView view) {
        this.view = view;
    }

    @Override
    public void newTextureReady(int texture, ImageSource source, boolean newData) {
        final Bitmap frame = readTexture(texture, source.getWidth(), source.getHeight());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                view.setImageBitmap(frame);
            }
        });
    }

    /**
     * Reads a texture (on the GL thread) into a new bitmap of the given size, through a
     * framebuffer it is attached to for the read.
     */
    static Bitmap readTexture(int texture, int width, int height) {
        int[] frameBuffer = new int[1];
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture, 0);
        ByteBuffer pixels = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
        // RGBA bytes are the memory layout of ARGB_8888; row 0 is the bitmap's first row, as
        // textures are uploaded and drawn without flipping.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(pixels);
        return bitmap;
    }
}
