package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A pipeline end that keeps the last frame it receives and writes it as a JPEG on save().
 */
public class FileOutput implements TextureTarget {
    private final Context context;
    private final boolean storeToMedia;
    private final String path;
    private final boolean increment;
    private int count;
    private volatile Bitmap frame;

    /**
     * storeToMedia also announces each saved file to the media scanner; increment numbers the
     * files (path + count + ".jpg") instead of overwriting path.
     */
    public FileOutput(Context context, boolean storeToMedia, String path, boolean increment) {
        this.context = context;
        this.storeToMedia = storeToMedia;
        this.path = path;
        this.increment = increment;
    }

    @Override
    public void newTextureReady(int texture, ImageSource source, boolean newData) {
        frame = ImageViewOutput.readTexture(texture, source.getWidth(), source.getHeight());
    }

    public void save() throws IOException {
        Bitmap last = frame;
        if (last == null) {
            throw new IOException("No frame has been drawn yet");
        }
        String file = increment ? path + (count++) + ".jpg" : path;
        try (OutputStream out = new FileOutputStream(file)) {
            last.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        if (storeToMedia) {
            MediaScannerConnection.scanFile(context, new String[]{file}, null, null);
        }
    }
}
