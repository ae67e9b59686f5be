/*
 * Drives filters through a FilterPipeline under Robolectric, with GLES20 replaced by
 * RecordingGLES20 so each program's uniform values, its unit-0 texture at draw time and deleted
 * programs can be read back. attach wires a 6 x 4 bitmap source into the filter and the filter
 * into its outputs, then starts the pipeline and reports the surface; each onDrawFrame call then
 * renders one frame. The tests cover one frame reaching file, image view and listener outputs,
 * option parameters reaching uniforms only at the next draw, a layer filter's input, multi-input
 * slot filling, and release under pause.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import photo.pencil.snapsketch.R;
import photo.pencil.snapsketch.project.android.imageprocessing.FastImageProcessingView;
import photo.pencil.snapsketch.sketchphotomaker.utils.CustomImageView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGLES20.class)
public class GpuFilterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FilterPipeline pipeline = new FilterPipeline();
    private ImageSource source;

    /** Builds the pipeline as ImageActivity does, with the filter on a 6 x 4 source. */
    private void attach(BasicFilter filter, TextureTarget... outputs) {
        FastImageProcessingView view = new FastImageProcessingView(context, null);
        view.setPipeline(pipeline);
        // The 6 x 4 size is what the image view and JPEG checks read back.
        source = new BitmapImageSource(view, Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888));
        for (TextureTarget output : outputs) {
            filter.addTarget(output);
        }
        source.addTarget(filter);
        pipeline.addSource(source);
        pipeline.start();
        // The surface is created, then changed to the bitmap's size; the GL arguments are null.
        pipeline.onSurfaceCreated(null, null);
        pipeline.onSurfaceChanged(null, 6, 4);
    }

    private static float value(BasicFilter filter, String uniform) {
        // Takes the first component, which is the whole value for a glUniform1f uniform; a uniform
        // that was never set gives null and so a NullPointerException.
        return RecordingGLES20.uniform(filter, uniform)[0];
    }

    @Test
    public void oneFrameOfAnOptionReachesTheTerminalFilterAndBothOutputs() throws IOException {
        SketchFilter strong = (SketchFilter) new StrongSketchFilter(context).createFilter(context);
        CustomImageView imageView = new CustomImageView(context);
        File jpeg = new File(context.getCacheDir(), "out.jpg");
        FileOutput fileOutput = new FileOutput(context, false, jpeg.getPath(), false);
        List<Integer> groupFrames = new ArrayList<>();
        TextureTarget groupOutput =
                (texture, from, newData) -> groupFrames.add(from == strong ? texture : -1);
        attach(strong, fileOutput, new ImageViewOutput(imageView), groupOutput);
        try {
            // Before any frame, save must throw IOException and must not create the file.
            fileOutput.save();
            throw new AssertionError("save before any frame must fail");
        } catch (IOException expected) {
            assertFalse(jpeg.exists());
        }

        pipeline.onDrawFrame(null);
        // Runs the work queued on the main looper before the image view's drawable is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The nested groups (SketchLineFilter, EdgeFilter) fill their blends' slots, so the
        // terminal blend draws once and its texture leaves with the group as the source.
        assertEquals(1, groupFrames.size());
        // 0 is GL's reserved name for no texture.
        assertNotEquals(0, (int) groupFrames.get(0));
        Bitmap shown = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        assertEquals(6, shown.getWidth());
        assertEquals(4, shown.getHeight());
        fileOutput.save();
        byte[] bytes = Files.readAllBytes(jpeg.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker; decoding the file must then give the
        // source's width.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        assertEquals(6, BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getWidth());
    }

    @Test
    public void optionParametersReachTheirStagesOnTheNextDraw() {
        BlackChalkboardFilter chalkboard =
                (BlackChalkboardFilter) new BlackboardFilter(context).getFilter();
        SketchFilter sketch = (SketchFilter) new ClassicSketchFilter(context).getFilter();
        SaturationFilter tone = (SaturationFilter) new ToneFilter(context).getFilter();
        LevelsFilter levels = (LevelsFilter) new ContrastFilter(context).getFilter();
        LayeredFilter wash = (LayeredFilter) new ColorWashFilter(context).getFilter();
        // An anonymous group whose initializer registers all five option filters as initial
        // filters, so one attach and one frame reach every stage.
        GroupFilter all = new GroupFilter() {
            {
                for (BasicFilter f : new BasicFilter[]{chalkboard, sketch, tone, levels, wash}) {
                    registerInitialFilter(f);
                }
            }
        };
        attach(all);
        pipeline.onDrawFrame(null);

        // Brightness 7 gives 7 * 0.06 - 0.3; ContrastFilter's saturation 6 becomes 0.6.
        assertEquals(0.12f, value(chalkboard.colorAdjust, "u_Brightness"), 1e-5f);
        assertEquals(0.6f, value(levels.saturationFilter, "u_Saturation"), 1e-5f);
        assertEquals(0.0f, value(levels.colorAdjust, "u_Brightness"), 1e-5f);
        assertEquals(5.0f, value(sketch.sketch, "u_LevelCount"), 0f);
        assertArrayEquals(new float[]{0.35f, 0.35f, 0.35f},
                RecordingGLES20.uniform(sketch.colorTint, "u_Color"), 0f);
        // The defaults reach the stages built from them: contrast 8 and spread 0.003.
        assertEquals(8.0f, value(tone.contrastFilter, "u_Contrast"), 0f);
        assertEquals(0.003f, value(levels.sobel, "u_Spread"), 1e-7f);

        sketch.setParameter(SketchFilterOption.LEVELS_KEY, 4.7f);
        sketch.setParameter(SketchFilterOption.BRIGHTNESS_KEY, 5f);
        tone.setParameter(SketchFilterOption.CONTRAST_KEY, 7f);
        tone.setParameter(SketchFilterOption.SATURATION_KEY, 3f);
        tone.setParameter(SketchFilterOption.BRIGHTNESS_KEY, 3f);
        wash.setParameter(SketchFilterOption.CONTRAST_KEY, 10f);
        // With no saturation stage, saturation goes to colorAdjust.
        wash.setParameter(SketchFilterOption.SATURATION_KEY, 5f);
        // Setting parameters does not touch the uniforms; the old level count 5 stays until the
        // next draw.
        assertEquals(5.0f, value(sketch.sketch, "u_LevelCount"), 0f);
        pipeline.onDrawFrame(null);

        // Levels + 3, truncated: the default 5 is levels 2.
        assertEquals(7.0f, value(sketch.sketch, "u_LevelCount"), 0f);
        assertArrayEquals(new float[]{0.5f, 0.5f, 0.5f},
                RecordingGLES20.uniform(sketch.colorTint, "u_Color"), 0f);
        assertEquals(7.0f, value(tone.contrastFilter, "u_Contrast"), 0f);
        // Both wash values land on colorAdjust: contrast 10 as 2.0 and saturation 5 as 0.5.
        assertEquals(2.0f, value(wash.colorAdjust, "u_Contrast"), 1e-5f);
        assertEquals(0.5f, value(wash.colorAdjust, "u_Saturation"), 1e-5f);
    }

    @Test
    public void layerFilterDrawsItsInputFromTheFirstFrame() {
        DrawingTextureFilter layer = new DrawingTextureFilter(context, R.drawable.drawingtool1);
        attach(layer);
        pipeline.onDrawFrame(null);
        // The texture bound to unit 0 when the layer's program drew must be the source's texture,
        // so the input is wired from the very first frame.
        assertEquals(source.texture, (int) RecordingGLES20.drawnInputs.get(layer.programHandle));
    }

    @Test
    public void multiInputFilterDrawsOnceEverySlotHasATexture() {
        // wide fills slot 0 at 6 x 4 and narrow slot 1 at 2 x 2; stranger feeds the blend without
        // a registered slot.
        BasicFilter wide = new BasicFilter();
        BasicFilter narrow = new BasicFilter();
        BasicFilter stranger = new BasicFilter();
        wide.width = 6;
        wide.height = 4;
        narrow.width = narrow.height = stranger.width = stranger.height = 2;
        MultiInputFilter blend = new TextureBlendFilter();
        blend.registerFilterLocation(wide, 0);
        blend.registerFilterLocation(narrow, 1);
        List<String> drawn = new ArrayList<>();
        blend.addTarget((texture, from, newData) -> drawn.add(from.getWidth() + "x" + from.getHeight()));
        for (BasicFilter input : new BasicFilter[]{wide, narrow, stranger}) {
            input.addTarget(blend);
        }

        stranger.drawFrame();
        wide.drawFrame();
        wide.drawFrame();
        // Frames from stranger and a repeated slot-0 frame do not complete the set, so nothing is
        // drawn.
        assertTrue(drawn.isEmpty());
        narrow.drawFrame();
        assertEquals(1, drawn.size());
        narrow.drawFrame();
        // The draw used up both slots, so a second narrow frame alone waits for slot 0 again.
        assertEquals(1, drawn.size());
        wide.drawFrame();
        // Two full sets give two draws, each at slot 0's size.
        assertEquals(List.of("6x4", "6x4"), drawn);
    }

    @Test
    public void releasedFilterIsDestroyedAtTheNextFrameWhilePausedStopsDrawing() {
        LayeredFilter layered = (LayeredFilter) new TexturedSketchFilter(context).getFilter();
        List<Integer> frames = new ArrayList<>();
        attach(layered, (texture, from, newData) -> frames.add(texture));
        pipeline.onDrawFrame(null);
        // Handles are read before release so their deletion can be checked afterwards.
        int colorProgram = layered.colorAdjust.programHandle;
        int saturationProgram = layered.saturationFilter.programHandle;
        assertEquals(1, frames.size());

        pipeline.pause();
        source.removeTarget(layered);
        pipeline.releaseFilter(layered);
        // Release alone deletes nothing; the programs go on the next frame.
        assertFalse(RecordingGLES20.deletedPrograms.contains(colorProgram));
        pipeline.onDrawFrame(null);

        // While paused, the frame deletes the released programs but draws nothing, so no frame
        // reaches the listener.
        assertEquals(1, frames.size());
        assertTrue(RecordingGLES20.deletedPrograms.contains(colorProgram));
        assertTrue(RecordingGLES20.deletedPrograms.contains(saturationProgram));
        pipeline.start();
        pipeline.onDrawFrame(null);
        // After start the filter is no longer a target of the source, so still nothing reaches the
        // listener.
        assertEquals(1, frames.size());
    }
}
