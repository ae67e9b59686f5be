/*
 * Drives the album launcher and the picture grid under Robolectric against three pictures seeded
 * before each test into two albums. tapAlbum starts the launcher and clicks an album row by its
 * label to capture the intent it launches; grid opens that intent, drains the AsyncTask serial
 * executor and then idles the main looper so the grid's background query has delivered its result.
 * Each test then checks album names, counts, newest-first order, thumbnail size and shape, cell
 * clicks and the select button's returned paths.
 */
package photo.pencil.snapsketch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import photo.pencil.snapsketch.sketchphotomaker.pencil.ImageCrop;
import unnamed.AppUtils;
import unnamed.MediaStoreProvider;

/** The start screen and the album grid, with pictures in the media-store stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private String beach;
    private String forest;

    @Before
    public void pictures() throws Exception {
        // The provider is installed before any picture is added. The last argument orders the
        // pictures: forest at 3000 is newer than beach at 1000, so forest is expected first in the
        // Camera grid.
        MediaStoreProvider.install();
        android.content.Context c = RuntimeEnvironment.getApplication();
        beach = MediaStoreProvider.addPicture(c, "Camera", "beach", Color.BLUE, 1000);
        forest = MediaStoreProvider.addPicture(c, "Camera", "forest", Color.GREEN, 3000);
        // The second album's name holds an apostrophe; only its count is checked, so its path is
        // not kept.
        MediaStoreProvider.addPicture(c, "Mom's", "cake", Color.RED, 2000);
    }

    /** Starts the launcher, taps the album and returns the intent it starts. */
    private Intent tapAlbum(String name) {
        Activity start = Robolectric.setupActivity(NewImageAlbumActivity.class);
        ListView list = (ListView) start.findViewById(R.id.album_list);
        // Finding the row by its label lets tests tap by album name; the cast relies on the
        // launcher's adapter being an ArrayAdapter of names.
        int position = ((android.widget.ArrayAdapter<String>) list.getAdapter()).getPosition(name);
        // A null view still fires the list's item listener, with the position doubling as the id.
        list.performItemClick(null, position, position);
        ShadowActivity.IntentForResult started = shadowOf(start).getNextStartedActivityForResult();
        // The launcher starts the grid for a result with request code 1.
        assertEquals(1, started.requestCode);
        return started.intent;
    }

    /** Opens the grid with the intent, waits for its background query and shows the result. */
    private NewImagePhotoActivity grid(Intent intent) throws Exception {
        NewImagePhotoActivity grid = Robolectric.buildActivity(NewImagePhotoActivity.class, intent).setup().get();
        // SERIAL_EXECUTOR runs tasks one after another, so this latch counts down only after every
        // task queued before it, including the grid's query; the 10-second bound fails the test
        // instead of hanging.
        final CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // The query's result is posted back to the main looper; idling delivers it so the views
        // are filled.
        shadowOf(Looper.getMainLooper()).idle();
        return grid;
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private View cell(Activity a, int position, int id) {
        // getChildAt counts laid-out children, so it matches the adapter position only while every
        // cell is on screen, as with two pictures.
        return ((RecyclerView) a.findViewById(R.id.gridview)).getChildAt(position).findViewById(id);
    }

    @Test
    public void launcherListsAlbumsAndOpensOne() throws Exception {
        Activity start = Robolectric.setupActivity(NewImageAlbumActivity.class);
        ListView list = (ListView) start.findViewById(R.id.album_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Camera", list.getAdapter().getItem(0));
        assertEquals("Mom's", list.getAdapter().getItem(1));
        // Opening the launcher records the screen size; 320 is the width used in the thumbnail
        // arithmetic below.
        assertEquals(320, unnamed.AppSettings.screenWidth);
        assertEquals(470, unnamed.AppSettings.screenHeight);

        Intent intent = tapAlbum("Mom's");
        assertEquals(NewImagePhotoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Mom's", intent.getStringExtra("albumName"));
        // The quoted name is bound as an argument and picks only that album's picture.
        NewImagePhotoActivity grid = grid(intent);
        assertEquals("Mom's", text(grid, R.id.tv_albumName));
        assertEquals("1 Picture(s)", text(grid, R.id.tv_count));
    }

    @Test
    public void gridShowsNewestFirstWithRoundThumbnail() throws Exception {
        NewImagePhotoActivity grid = grid(tapAlbum("Camera"));
        assertEquals("Camera", text(grid, R.id.tv_albumName));
        assertEquals("2 Picture(s)", text(grid, R.id.tv_count));
        RecyclerView view = (RecyclerView) grid.findViewById(R.id.gridview);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(2, view.getAdapter().getItemCount());
        // Both paths are listed before any check is touched, forest (3000) ahead of beach (1000).
        assertEquals(Arrays.asList(forest, beach), grid.gridAdapter.getSelectedPaths());

        ImageView thumb = (ImageView) grid.findViewById(R.id.iv_albumThumb);
        // With a 320 px screen width the thumbnail is 320 * 120 / 480 = 80 px wide.
        assertEquals(320 * 120 / 480, thumb.getLayoutParams().width);
        // The thumbnail arrives asynchronously; this polls up to 1000 times at 20 ms, idling the
        // looper each time, until the round drawable is set.
        for (int i = 0; i < 1000 && !(thumb.getDrawable() instanceof RoundedBitmapDrawable); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RoundedBitmapDrawable round = (RoundedBitmapDrawable) thumb.getDrawable();
        assertTrue(round.isCircular());
        // A green pixel shows the thumbnail is forest, the newest picture.
        assertEquals(Color.GREEN, round.getBitmap().getPixel(40, 40));
    }

    @Test
    public void tappingPictureStartsCropWithItsPath() throws Exception {
        NewImagePhotoActivity grid = grid(tapAlbum("Camera"));
        // Cell 1 is beach because forest holds cell 0.
        cell(grid, 1, R.id.grid_image).performClick();
        assertEquals(beach, AppUtils.selectedImagePath);
        ShadowActivity.IntentForResult crop = shadowOf(grid).getNextStartedActivityForResult();
        assertEquals(ImageCrop.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(beach, crop.intent.getStringExtra("path"));
        assertEquals(300, crop.requestCode);
        // The crop screen is started once.
        assertNull(shadowOf(grid).getNextStartedActivityForResult());
    }

    @Test
    public void selectReturnsCheckedPathsOrAsksForOne() throws Exception {
        NewImagePhotoActivity grid = grid(tapAlbum("Camera"));
        // Every cell starts checked, so clicking both checks clears them and select has nothing to
        // return.
        cell(grid, 0, R.id.grid_check).performClick();
        cell(grid, 1, R.id.grid_check).performClick();
        grid.findViewById(R.id.rlGetSelected).performClick();
        assertEquals("must select atleast One Image", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.isFinishing());

        // Checking cell 1 again leaves only beach selected.
        cell(grid, 1, R.id.grid_check).performClick();
        grid.findViewById(R.id.rlGetSelected).performClick();
        assertTrue(grid.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());
        ArrayList<String> paths = shadowOf(grid).getResultIntent().getStringArrayListExtra("paths");
        assertEquals(Arrays.asList(beach), paths);
    }

    @Test
    public void emptyAlbumHidesGrid() throws Exception {
        // The album "Empty" has no pictures; buildActivity supplies the component the bare intent
        // lacks.
        NewImagePhotoActivity grid = grid(new Intent().putExtra("albumName", "Empty"));
        assertEquals("0 Picture(s)", text(grid, R.id.tv_count));
        assertEquals(View.GONE, grid.findViewById(R.id.gridview).getVisibility());
        grid.findViewById(R.id.rlGetSelected).performClick();
        assertEquals("must select atleast One Image", ShadowToast.getTextOfLatestToast());
        assertFalse(grid.isFinishing());
    }

    @Test
    public void thumbnailScalesByHeightOnWideOrSquatScreens() throws Exception {
        // On a 600x400 screen the width comes from the height: 400 * 120 / 480 = 100 px.
        RuntimeEnvironment.setQualifiers("w600dp-h400dp");
        ImageView thumb = (ImageView) grid(tapAlbum("Camera")).findViewById(R.id.iv_albumThumb);
        assertEquals(400 * 120 / 480, thumb.getLayoutParams().width);
        // At 400x480 the height sets it again, 480 * 120 / 480 = 120 px, though the default
        // 320x470 screen used the width.
        RuntimeEnvironment.setQualifiers("w400dp-h480dp");
        thumb = (ImageView) grid(tapAlbum("Camera")).findViewById(R.id.iv_albumThumb);
        assertEquals(480 * 120 / 480, thumb.getLayoutParams().width);
    }
}
