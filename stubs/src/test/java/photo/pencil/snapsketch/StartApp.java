package photo.pencil.snapsketch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.AppSettings;
import unnamed.MediaStoreProvider;

/**
 * The start: runs the launcher under Robolectric with two albums of generated pictures in the
 * media-store stand-in, and writes the screen to target/start.png. Then it opens the first album
 * and writes its grid to target/start-album.png. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MediaStoreProvider.install();
        android.content.Context context = RuntimeEnvironment.getApplication();
        MediaStoreProvider.addPicture(context, "Camera", "beach", Color.rgb(30, 136, 229), 1000);
        MediaStoreProvider.addPicture(context, "Camera", "forest", Color.rgb(67, 160, 71), 3000);
        MediaStoreProvider.addPicture(context, "Sketches", "sun", Color.rgb(251, 192, 45), 2000);

        Activity album = Robolectric.setupActivity(NewImageAlbumActivity.class);
        shot(album, "target/start.png");

        ListView list = (ListView) album.findViewById(R.id.album_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity grid = Robolectric.buildActivity(NewImagePhotoActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shot(grid, "target/start-album.png");
    }

    /** Measures, lays out and draws the activity's decor view into a PNG file. */
    static void shot(Activity activity, String path) throws Exception {
        View decor = activity.getWindow().getDecorView();
        int width = AppSettings.screenWidth;
        int height = AppSettings.screenHeight;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        FileOutputStream out = new FileOutputStream(new File(path));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
