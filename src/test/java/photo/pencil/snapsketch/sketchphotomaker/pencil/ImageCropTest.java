/*
 * Drives the crop screen, ImageCrop, on red PNGs written to the app cache directory, with the
 * device's GL ES version set before the activity starts. start polls until the "Loading..." dialog
 * closes, then advances the main looper two seconds so panel animations finish; ratio taps a ratio
 * button and reads the crop box; nextStarted reads the application's started-activity queue. Tests
 * cover the ratio buttons and apply, the checks that close the screen, a failed save, the reset
 * dialog, and apply's online and offline branches. Results are read from the static
 * AppUtils.currentBitmap.
 */
package photo.pencil.snapsketch.sketchphotomaker.pencil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import photo.pencil.snapsketch.ImageActivity;
import photo.pencil.snapsketch.R;

import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class ImageCropTest {
    /**
     * reqGlEsVersion keeps the major version in the upper 16 bits, so this value is GL ES 2.0.
     */
    private static final int GLES2 = 0x20000;

    /** Writes a w x h PNG under name and returns its path. */
    private static String picture(String name, int w, int h) throws Exception {
        // Files go in the cache directory, so reusing a name overwrites the earlier picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bmp.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the crop screen on a device with that GL ES version, waits out "Loading..." and the panel animations. */
    private static ImageCrop start(String path, int glEsVersion) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCrop.class)
                .putExtra("path", path).putExtra("tool_title", new String[]{"CROP"});
        ActivityController<ImageCrop> controller = Robolectric.buildActivity(ImageCrop.class, intent);
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEsVersion;
        // The version is set on the controller's activity before setup so it is in place when the
        // screen starts.
        shadowOf((ActivityManager) controller.get().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        ImageCrop activity = controller.setup().get();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(loading).getMessage().toString());
        // Loading finishes off the main thread; this polls up to 3000 times at 10 ms, idling the
        // looper each time.
        for (int i = 0; i < 3000 && loading.isShowing(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(loading.isShowing());
        // Two seconds of looper time run the delayed panel animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** Taps the ratio button at index and returns the crop box's width / height. */
    private static float ratio(ImageCrop activity, int index) {
        LinearLayout gallery = (LinearLayout) activity.findViewById(R.id.crop_gallery);
        ((LinearLayout) gallery.getChildAt(index)).getChildAt(0).performClick();
        RectF box = activity.cropView.getActualCropRect();
        return box.width() / box.height();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void cropsAtOneToOneAndOpensTheEditor() throws Exception {
        ImageCrop activity = start(picture("photo.png", 400, 300), GLES2);
        LinearLayout gallery = (LinearLayout) activity.findViewById(R.id.crop_gallery);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // The gallery holds 13 ratio buttons: index 12 gives 16:9, 0 gives 4:3 and 1 gives 1:1,
        // and the last tap leaves 1:1 for apply.
        assertEquals(13, gallery.getChildCount());
        assertEquals(16f / 9f, ratio(activity, 12), 0.02f);
        assertEquals(4f / 3f, ratio(activity, 0), 0.02f);
        assertEquals(1f, ratio(activity, 1), 0.02f);
        assertFalse(activity.isFinishing());

        // The 400x300 picture fitted to the 320 px width is 320x240, so a 1:1 crop saves as
        // 240x240.
        activity.findViewById(R.id.pic_apply_layout).performClick();
        idle();
        Intent next = nextStarted();
        assertEquals(ImageActivity.class.getName(), next.getComponent().getClassName());
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(next.getStringExtra("path"), size);
        assertEquals(240, size.outWidth);
        assertEquals(240, size.outHeight);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkedFailuresCloseTheScreen() throws Exception {
        // The extension is matched in any case: ".JPG" is decoded.
        ImageCrop activity = start(picture("upper.JPG", 400, 300), GLES2);
        assertFalse(activity.isFinishing());
        // The 400x300 picture is fitted to the 320 px screen width.
        assertEquals(320, AppUtils.currentBitmap.getWidth());
        // Another extension closes the screen without a toast.
        activity = start(picture("photo.gif", 400, 300), GLES2);
        assertTrue(activity.isFinishing());
        // The rejected extension leaves no current bitmap.
        assertNull(AppUtils.currentBitmap);
        assertEquals(0, ShadowToast.shownToastCount());
        // A file the decoder cannot read is reported as not supported.
        File broken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes("US-ASCII"));
        }
        activity = start(broken.getPath(), GLES2);
        assertEquals("Image Format not supported .", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // 1000x10 fitted to the 320 px screen width is 3 px high.
        activity = start(picture("strip.png", 1000, 10), GLES2);
        // The 3 px strip is built but then rejected with the unsupported-format toast.
        assertEquals(3, AppUtils.currentBitmap.getHeight());
        assertEquals("Image Format not supported .", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // A GL ES 1.0 device is below GLES2 and the editor refuses to open.
        activity = start(picture("photo.png", 400, 300), 0x10000);
        assertEquals("Editor is not supported in this device.", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSaveKeepsTheCropAndSaysSo() throws Exception {
        String path = picture("photo.png", 400, 300);
        ImageCrop activity = start(path, GLES2);
        // External storage under a plain file cannot hold the saved crop.
        ShadowEnvironment.setExternalStorageDirectory(new File(path, "sdcard").toPath());
        activity.findViewById(R.id.pic_apply_layout).performClick();
        idle();
        assertEquals("Image could not be saved.", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // After the failed save the screen stays open with the ratio gallery still shown.
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.crop_gallery).getVisibility());
    }

    @Test
    public void resetDecodesTheOriginalAgain() throws Exception {
        ImageCrop activity = start(picture("photo.png", 400, 300), GLES2);
        Bitmap cropped = AppUtils.currentBitmap;
        View reset = new View(activity);
        // A plain view with id 6 reaches the reset branch of onClick, which asks before resetting.
        reset.setId(6);
        activity.onClick(reset);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView yes = (TextView) dialog.findViewById(R.id.pic_dialog_yes);
        assertEquals("Reset", yes.getText().toString());
        assertEquals("Continue", ((TextView) dialog.findViewById(R.id.pic_dialog_no)).getText().toString());
        yes.performClick();
        assertFalse(dialog.isShowing());
        // Reset decodes the file again into a new bitmap fitted to 320x240.
        assertNotSame(cropped, AppUtils.currentBitmap);
        assertEquals(320, AppUtils.currentBitmap.getWidth());
        assertEquals(240, AppUtils.currentBitmap.getHeight());
        assertEquals("Your original image is back !!!", ShadowToast.getTextOfLatestToast());

        Bitmap original = AppUtils.currentBitmap;
        // With no image path, reset reports the invalid path instead of decoding.
        activity.imagePath = null;
        activity.onClick(reset);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.pic_dialog_yes).performClick();
        assertEquals("Invalid image path.", ShadowToast.getTextOfLatestToast());
        // The dialog stays open and the bitmap is kept, so the user can still choose Continue,
        // which closes it.
        assertTrue(dialog.isShowing());
        assertSame(original, AppUtils.currentBitmap);
        dialog.findViewById(R.id.pic_dialog_no).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Issue 5: online, apply waits for the interstitial's failure callback; offline it opens the editor at once. */
    @Test
    public void applyGoesThroughTheInterstitialOnlyOnline() throws Exception {
        String path = picture("photo.png", 400, 300);
        ImageCrop activity = start(path, GLES2);
        // An active connected network makes the device online.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.findViewById(R.id.pic_apply_layout).performClick();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait....", shadowOf(wait).getMessage().toString());
        assertTrue(wait.isShowing());
        assertNull(nextStarted());
        // Idling delivers the interstitial's failure callback, which closes the wait and opens the
        // editor.
        idle();
        assertFalse(wait.isShowing());
        assertEquals(ImageActivity.class.getName(), nextStarted().getComponent().getClassName());

        activity = start(path, GLES2);
        // A null network makes the device offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Dialog loading = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.pic_apply_layout).performClick();
        // No wait dialog appears; the latest dialog is still the loading one.
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals(ImageActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
