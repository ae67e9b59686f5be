package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes the pictures the editor works on.
 */
public class BitmapLoader {

    /**
     * Decodes the file at path. A maxWidth above 0 scales a wider picture down to that width,
     * keeping its aspect ratio. Returns null when the file cannot be read or decoded.
     */
    public static Bitmap loadBitmap(Context context, String path, int maxWidth) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null && maxWidth > 0 && bitmap.getWidth() > maxWidth) {
            int height = Math.max(1, Math.round((float) bitmap.getHeight() * maxWidth / bitmap.getWidth()));
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
        }
        return bitmap;
    }
}
