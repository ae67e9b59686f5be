package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * The app's folder on external storage, where filtered pictures are written.
 */
public class StorageUtils {
    private static File folder;

    /**
     * Finds the folder and creates it when it is missing.
     */
    public static void init() {
        folder = new File(Environment.getExternalStorageDirectory(), "SnapSketch");
        folder.mkdirs();
    }

    /**
     * A new .jpg path in the folder, named by the time; init() must have run.
     */
    public static String createOutputPath() {
        return new File(folder, "sketch_" + System.currentTimeMillis() + ".jpg").getPath();
    }
}
