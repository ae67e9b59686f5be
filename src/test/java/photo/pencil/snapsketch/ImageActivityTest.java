/*
 * Exercises the sketch screen, ImageActivity, with AsyncTask background work held in a paused
 * executor so each test chooses when sketching runs. Helpers write a known 80x60 picture to a temp
 * file, launch the screen on it, run queued work and then idle the main looper, draw the hand view
 * until ImageActivity.animationDone turns true, and drive the FilterPipeline renderer by
 * reflection as a GL thread would. Tests follow loading, the hand reveal, previews, GPU filters,
 * saving and sharing, plus the failure paths. Static fields in ImageActivity and AppUtils outlive
 * an activity, so they are reset before each test.
 */
package photo.pencil.snapsketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import unnamed.AppUtils;
import unnamed.FilterPipeline;

/** The sketch screen: the hand drawing, the previews, the GPU filters, saving and its checks. */
@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {
    /** The sketch tasks' background work runs only when the test says so. */
    private final PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() {
        // Every AsyncTask's background work goes to the paused executor and waits there until
        // runBackground.
        ShadowPausedAsyncTask.overrideExecutor(background);
        // animationDone is static; left true from an earlier test it would end drawHand's loop
        // before any frame is drawn.
        ImageActivity.animationDone = false;
        // adStatus is static; null means the online save goes through the interstitial, as the
        // JPEG share test shows.
        AppUtils.adStatus = null;
    }

    @After
    public void tearDown() {
        // shutdownNow drops work a test left queued so it cannot run in the next test.
        background.shutdownNow();
    }

    /** 80x60 white picture with a mid-gray box at x 20..59, y 15..44, written as a PNG file. */
    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        // The box covers x 20..59 and y 15..44, so (20, 30) lies on its left edge and (40, 30)
        // inside it.
        for (int y = 15; y < 45; y++) {
            for (int x = 20; x < 60; x++) {
                bitmap.setPixel(x, y, Color.rgb(100, 100, 100));
            }
        }
        return bitmap;
    }

    private static String pictureFile() throws IOException {
        File file = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded picture keeps these exact grays.
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static ImageActivity launch(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class);
        intent.putExtra("path", path);
        return Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
    }

    private void runBackground() {
        // Background work runs first so its results are posted; idling the main looper then
        // delivers them.
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the sketch task finish, then draws the hand view frame by frame until it is done. */
    private View drawHand(ImageActivity activity) {
        runBackground();
        // The hand view is the container's first child, present once the sketch task has finished.
        View hand = activity.sketchContainer.getChildAt(0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888));
        // Each draw advances the animation one frame; the 5000-frame cap makes a stuck animation
        // fail at the assert rather than hang.
        for (int frame = 0; frame < 5000 && !ImageActivity.animationDone; frame++) {
            hand.draw(canvas);
        }
        assertTrue(ImageActivity.animationDone);
        return hand;
    }

    /** Runs the pipeline's renderer as the GL thread would, then delivers the posted frame. */
    private static void renderFrame(ImageActivity activity) throws Exception {
        // filterPipeline is private, so it is read by reflection.
        Field field = ImageActivity.class.getDeclaredField("filterPipeline");
        field.setAccessible(true);
        FilterPipeline pipeline = (FilterPipeline) field.get(activity);
        // The callbacks run with null GL objects in the GL thread's order: create, size to 80x60,
        // draw; the drawn frame is posted to the main looper and idling hands it to the image
        // view.
        pipeline.onSurfaceCreated(null, null);
        pipeline.onSurfaceChanged(null, 80, 60);
        pipeline.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device offline.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED) : null);
    }

    /** Choosing index in the edit panel: a click on its button. */
    private static void choose(ImageActivity activity, int index) {
        ViewGroup panel = (ViewGroup) activity.getFragmentManager()
                .findFragmentById(R.id.image_edit_fragment_container).getView();
        ViewGroup row = (ViewGroup) panel.getChildAt(0);
        // The panel's first row holds 23 buttons labelled with their indexes; the label check
        // catches a click on the wrong button.
        assertEquals(23, row.getChildCount());
        Button button = (Button) row.getChildAt(index);
        assertEquals(String.valueOf(index), button.getText().toString());
        button.performClick();
    }

    private static int gray(Bitmap bitmap, int x, int y) {
        int pixel = bitmap.getPixel(x, y);
        // Red must equal blue so a tinted pixel fails; the red level is returned as the gray.
        assertEquals(Color.red(pixel), Color.blue(pixel));
        return Color.red(pixel);
    }

    /** A sketch of picture(): flat areas white, the box's edges drawn dark. */
    private static void assertSketch(Bitmap sketch) {
        assertEquals(80, sketch.getWidth());
        assertEquals(60, sketch.getHeight());
        // A flat white area and the flat gray inside the box must both come out near white, while
        // the box's edge must be dark.
        assertTrue(gray(sketch, 5, 5) > 250);
        assertTrue(gray(sketch, 40, 30) > 250);
        assertTrue(gray(sketch, 20, 30) < 200);
    }

    @Test
    public void drawingHandRevealsTheSketch() throws Exception {
        String path = pictureFile();
        ImageActivity activity = launch(path);
        // The "Sketching..." dialog is already up when launch returns.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Sketching...", shadowOf(dialog).getMessage());
        assertTrue(dialog.isShowing());
        // Until the sketch is ready, the image view shows AppUtils.loadedBitmap.
        assertSame(AppUtils.loadedBitmap, shown(activity.imageView));
        // The input file is gone by the time launch returns.
        assertFalse(new File(path).exists());

        runBackground();
        assertFalse(dialog.isShowing());
        // Once sketching finishes the dialog closes and the image view hides so the hand container
        // can be seen.
        assertEquals(View.GONE, activity.imageView.getVisibility());
        View hand = activity.sketchContainer.getChildAt(0);
        hand.draw(new Canvas(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)));
        // After one frame the white cover still hides the box's edge.
        assertEquals(255, gray(activity.sourceBitmap, 20, 30));

        drawHand(activity);
        assertEquals(View.GONE, activity.sketchContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.imageView.getVisibility());
        assertSame(activity.sketchResult, shown(activity.imageView));
        assertSketch(activity.sketchResult);
        // Drawing uncovers sourceBitmap, so the edge that was 255 after one frame is now dark.
        assertTrue(gray(activity.sourceBitmap, 20, 30) < 200);
    }

    @Test
    public void previewsShowTheSketchesOnceTheHandIsDone() throws Exception {
        ImageActivity activity = launch(pictureFile());
        runBackground();
        // Before the hand finishes, choosing 1 only records the choice.
        activity.onValueChanged(1);
        runBackground();
        assertEquals(1, activity.selectedIndex);
        // No pencil preview is built while the hand is still drawing.
        assertNull(activity.pencilCache);

        drawHand(activity);
        activity.onValueChanged(1);
        // After the hand is done, choosing 1 shows the sketching dialog again and queues the
        // pencil work.
        assertEquals("Sketching...", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage());
        runBackground();
        Bitmap pencil = shown(activity.imageView);
        assertSame(activity.pencilCache, pencil);
        // The pencil preview is RGB_565, unlike the ARGB_8888 input.
        assertEquals(Bitmap.Config.RGB_565, pencil.getConfig());
        assertSketch(pencil);

        activity.onValueChanged(0);
        runBackground();
        assertSame(activity.effectCache, shown(activity.imageView));
        // Index 0 reuses the hand's sketchResult as effectCache rather than sketching again.
        assertSame(activity.sketchResult, activity.effectCache);
    }

    @Test
    public void panelChoiceRunsItsFilterToTheImageView() throws Exception {
        ImageActivity activity = launch(pictureFile());
        runBackground();
        choose(activity, 9);
        assertEquals(9, activity.selectedIndex);
        // A GPU filter keeps the original shown until a frame is rendered.
        assertSame(activity.originalBitmap, shown(activity.imageView));
        renderFrame(activity);
        Bitmap frame = shown(activity.imageView);
        // The rendered frame is a new bitmap at the 80x60 surface size.
        assertNotSame(activity.originalBitmap, frame);
        assertEquals(80, frame.getWidth());
        assertEquals(60, frame.getHeight());
    }

    @Test
    public void saveBarSharesTheSketchAsPngOffline() throws Exception {
        ImageActivity activity = launch(pictureFile());
        drawHand(activity);
        // Offline, the save goes straight to sharing with no interstitial.
        setOnline(false);
        activity.saveBar.performClick();

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShare_Activity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getData().getPath());
        // The shared URI's path is the same file as AppUtils.savedImagePath.
        assertEquals(new File(AppUtils.savedImagePath), saved);
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(saved)) {
            in.read(head);
        }
        // A PNG starts with one non-ASCII byte followed by the letters PNG, so bytes 1..3 identify
        // the format.
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
        assertSketch(decode(saved.getPath(), null));
    }

    @Test
    public void saveBarSharesTheFilterAsJpegAfterTheInterstitialOnline() throws Exception {
        ImageActivity activity = launch(pictureFile());
        runBackground();
        // Index 5 is a GPU filter, whose output is saved as a JPEG at outputPath.
        activity.onValueChanged(5);
        renderFrame(activity);
        setOnline(true);

        // adStatus "1" turns the interstitial off: sharing starts at once.
        AppUtils.adStatus = "1";
        activity.saveBar.performClick();
        assertEquals(activity.outputPath, shadowOf(activity).getNextStartedActivity().getData().getPath());

        AppUtils.adStatus = null;
        // With adStatus null and the device online, save shows "Please Wait...." and starts
        // nothing until the interstitial reports.
        activity.saveBar.performClick();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Wait....", shadowOf(wait).getMessage());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The stand-in reports no fill on the main looper; sharing follows.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(wait.isShowing());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoShare_Activity.class.getName(), share.getComponent().getClassName());
        assertEquals(activity.outputPath, share.getData().getPath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap saved = decode(activity.outputPath, options);
        // outMimeType is filled by the decode, showing the file is a JPEG.
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(80, saved.getWidth());
        assertEquals(60, saved.getHeight());
        // EXIF orientation 1 is the normal, unrotated orientation.
        assertEquals(1, new ExifInterface(activity.outputPath)
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, 0));
    }

    @Test
    public void failedSavesSaySoAndCloseTheWait() throws Exception {
        String path = pictureFile();
        // External storage under a plain file can hold neither the sketch nor the filter output.
        ShadowEnvironment.setExternalStorageDirectory(new File(pictureFile(), "sdcard").toPath());
        ImageActivity activity = launch(path);
        drawHand(activity);
        setOnline(true);
        // Index 0 saves the sketch and index 5 the filter output, covering both save paths.
        for (int index : new int[]{0, 5}) {
            activity.onValueChanged(index);
            renderFrame(activity);
            activity.saveBar.performClick();
            ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
            // Idling delivers the failed save so the wait dialog closes.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(wait.isShowing());
            assertEquals("Image could not be saved.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Clearing toasts makes the next round's toast check see only its own toast.
            ShadowToast.reset();
        }
    }

    /** Decodes through a stream: BitmapFactory.decodeFile's close fails under Robolectric on Java 17. */
    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        // try-with-resources closes the stream here rather than inside the decoder.
        try (FileInputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    @Test
    public void undecodableFileClosesTheScreen() throws Exception {
        File file = File.createTempFile("broken", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("not a picture".getBytes("US-ASCII"));
        }
        // The bytes are text, so decoding fails and the screen reports it and finishes.
        ImageActivity activity = launch(file.getPath());
        assertEquals("Problem loading image", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedEffectsKeepTheirInputAndBlurNeedsARadius() {
        // The activity is built but never set up, so applyEffect and stackBlur run with no views
        // or tasks.
        ImageActivity activity = Robolectric.buildActivity(ImageActivity.class).get();
        Bitmap recycled = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        // A recycled bitmap cannot be processed, so both effects hand back their input unchanged.
        assertSame(recycled, activity.applyEffect(recycled, 0));
        assertSame(recycled, activity.applyEffect(recycled, 1));
        assertNull(activity.pencilCache);
        // Nothing was cached, so the next call sketches its own input.
        Bitmap sketch = activity.applyEffect(picture(), 0);
        assertSketch(sketch);
        assertSame(sketch, activity.effectCache);

        // Radius 0 yields null while radius 1 yields a bitmap, so callers need a radius of at
        // least 1.
        assertNull(activity.stackBlur(picture(), 0));
        assertNotNull(activity.stackBlur(picture(), 1));
    }
}
