package photo.pencil.snapsketch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The share screen: it shows the saved picture and sends it through a chooser. */
@RunWith(RobolectricTestRunner.class)
public class PhotoShareActivityTest {

    @Test
    public void showsThePictureAndSharesIt() throws Exception {
        File file = File.createTempFile("saved", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The 30x20 size is what the shown bitmap is checked against.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The filter output arrives as a bare path, without a scheme.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoShare_Activity.class)
                .setData(Uri.parse(file.getPath()));
        // setup runs the activity through create, start and resume, so its views are loaded.
        PhotoShare_Activity activity = Robolectric.buildActivity(PhotoShare_Activity.class, intent).setup().get();

        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.share_image))
                .getDrawable()).getBitmap();
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());

        activity.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // Though the data was a bare path, the stream extra is the file URI of the same file.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
