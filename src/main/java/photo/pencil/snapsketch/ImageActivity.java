/*
 * Shows a chosen photo, reveals a pencil sketch of it with an animated drawing hand, then lets the
 * user switch between CPU sketch effects and GPU filters and share the result. onCreate loads the
 * image into several bitmaps, starts a GPU pipeline fed by imageSource, builds the filter list and
 * starts SketchTask, whose result HandSketchView reveals until animationDone is set. Filter IDs 0
 * and 1 run the CPU effects of applyEffect through PreviewSketchTask, while higher IDs swap
 * activeFilter in the pipeline. shareImage picks what to save from selectedIndex, sometimes after
 * an interstitial ad shown by google_load.
 */
package photo.pencil.snapsketch;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import photo.pencil.snapsketch.project.android.imageprocessing.FastImageProcessingView;
import photo.pencil.snapsketch.sketchphotomaker.utils.CustomImageView;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import unnamed.AppUtils;
import unnamed.AppSettings;
import unnamed.FilterPipeline;
import unnamed.BasicFilter;
import unnamed.BitmapLoader;
import unnamed.ImageSource;
import unnamed.BitmapImageSource;
import unnamed.ImageViewOutput;
import unnamed.FileOutput;
import unnamed.ImageControllerClient;
import unnamed.PencilSketchEffect;
import unnamed.EditPanel;
import unnamed.ImageEditPanel;
import unnamed.SketchFilterDrawingTool;
import unnamed.ColorWashFilter;
import unnamed.ClassicSketchFilter;
import unnamed.BlackboardFilter;
import unnamed.DarkLinesFilter;
import unnamed.DollerTextureFilter;
import unnamed.OverlayFilter;
import unnamed.ValueListener;
import unnamed.ToneFilter;
import unnamed.NoneFilter;
import unnamed.ContrastFilter;
import unnamed.CarbonTextureFilter;
import unnamed.SketchFilterOption;
import unnamed.PencilSketchGroupFilter;
import unnamed.SketchAdjustFilter;
import unnamed.StrongSketchFilter;
import unnamed.LightSketchFilter;
import unnamed.ChalkFilter;
import unnamed.TexturedSketchFilter;
import unnamed.ColorPaintFilter;
import unnamed.ActivityController;
import unnamed.ControllerClient;
import unnamed.StorageUtils;

/**
 * Activity that displays the selected photo, animates a pencil sketch of it and
 * lets the user apply sketch filters, then save and share the result.
 */
public class ImageActivity extends FragmentActivity implements ValueListener {

    // ================================================================
    // Controllers
    // ================================================================
    ActivityController activityController = new ActivityController(this, this);
    ControllerClient controllerClient = new ImageControllerClient(this, activityController);

    // ================================================================
    // UI Components
    // ================================================================
    private FastImageProcessingView processingView;      // GPU filter rendering target
    /**
     * Drives processingView's GPU rendering; onValueChanged pauses it while activeFilter is
     * swapped and starts it again afterwards.
     */
    private FilterPipeline filterPipeline;
    /**
     * Pipeline target that puts filtered frames into imageView; every activeFilter feeds it
     * alongside imageSaver.
     */
    private ImageViewOutput imageOutput;
    /**
     * Pipeline input built from originalBitmap at the end of onCreate's loading block; every GPU
     * filter is attached to it.
     */
    private ImageSource imageSource;
    CustomImageView imageView;                    // Static image display
    LinearLayout saveBar;                   // Bottom save/share bar
    FrameLayout sketchContainer;            // Container for sketch animation
    private Context activityContext;
    private FrameLayout bannerContainer;    // Ad banner container
    /**
     * Set by SketchTask and PreviewSketchTask; HandSketchView draws and measures against it, and
     * shareImage saves it for IDs 0 and 1.
     */
    public Bitmap sketchResult = null;      // Sketch result bitmap
    Bitmap thumbBitmap = null;              // Unused
    Bitmap previewBitmap = null;            // Unused
    Bitmap overlayBitmap = null;            // Unused

    // ================================================================
    // Image Data
    // ================================================================
    Bitmap originalBitmap = null;   // Decoded image
    /**
     * Once HandSketchView is built, this bitmap is painted white and then rewritten each frame as
     * the partly revealed sketch, so it no longer holds the photo.
     */
    public Bitmap sourceBitmap = null;  // Copy of original for processing
    Bitmap tempBitmap = null;           // Unused
    /**
     * Kept separate from sourceBitmap so PreviewSketchTask still has the unpainted photo after the
     * animation has drawn over sourceBitmap.
     */
    public Bitmap fullSizeBitmap = null;    // Image for sketch preview
    String imagePath;               // Path of the input image
    /**
     * Written by saveBitmap and read back by shareImage to build the share Uri.
     */
    String savedPath;               // Path where sketch was saved
    /**
     * Destination file for imageSaver; shareImage also writes the EXIF tag to it and shares it for
     * IDs 2 and up.
     */
    String outputPath;              // Path for filter-processed image
    /**
     * onCreate sets this to ORIENTATION_NORMAL, and writeExifOrientation stores it in the file at
     * outputPath.
     */
    int exifOrientation;            // Orientation written to the saved image

    // ================================================================
    // Filter System
    // ================================================================
    private BasicFilter activeFilter = null;    // currently active GPU filter
    /**
     * Filled by initFilters; its indices are the filter IDs passed to onValueChanged.
     */
    ArrayList<SketchFilterOption> filterList; // List of all available filters
    SketchFilterOption currentFilter;   // Currently selected filter option
    ValueListener callback;         // Filter selection callback
    /**
     * Last ID passed to onValueChanged; shareImage saves sketchResult when it is below 2 and the
     * GPU output otherwise. It starts at 0, so sharing before any selection saves sketchResult.
     */
    int selectedIndex = 0;          // Index of selected filter
    boolean saving = false;         // Unused

    // ================================================================
    // Save & Share
    // ================================================================
    FileOutput imageSaver; // Saves processed frames to file
    /**
     * Wait dialog shown by google_load; shareImage dismisses it on the paths that share or fail to
     * save.
     */
    private ProgressDialog progressDialog;

    // ================================================================
    // Edit Mode
    // ================================================================
    private int pendingFilter = -1;
    /**
     * ImageEditPanel created by createEditFragment and added to image_edit_fragment_container in
     * onCreate.
     */
    private Fragment editFragment;
    private EditPanel.Listener editListener = new EditListener();

    // ================================================================
    // Sketch Animation State
    // ================================================================
    // animationDone: static flag — true when hand drawing animation completes
    public static boolean animationDone;
    int animationStep = 1;
    // firstPass: true until the row-by-row sweep of the drawing animation starts
    boolean firstPass = true;
    // movingRight/movingLeft: hand drawing direction
    boolean movingRight = true;
    boolean movingLeft = false;
    // filterApplied: true when a preview filter has been applied
    boolean filterApplied;
    // previewCanvas: canvas for compositing preview
    Canvas previewCanvas;

    // ================================================================
    // SketchTask - AsyncTask that runs sketch effect in background
    // ================================================================
    public class SketchTask extends AsyncTask<Integer, Void, Void>{
        /**
         * Written on the worker thread in doInBackground and read in onPostExecute, which
         * AsyncTask runs on the UI thread after the background work.
         */
        Bitmap resultBitmap; // result of sketch effect
        Bitmap previousResult = resultBitmap;
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Integer... params) {
            // params[0] is the effect ID; onCreate passes 0, so this takes the PencilSketchEffect
            // path of applyEffect and its result is cached in effectCache.
            resultBitmap = applyEffect(sourceBitmap, params[0]);
            return null;
        }

        @Override
        protected void onPreExecute() {
            // The non-cancelable dialog keeps the user from acting while the sketch is computed.
            progressDialog = ProgressDialog.show(ImageActivity.this, "", "Sketching...");
            progressDialog.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final Void result) {
            // sketchResult must be set before HandSketchView is attached, since its onMeasure and
            // onDraw read it.
            sketchResult = resultBitmap;
            sketchContainer.setVisibility(View.VISIBLE);
            sketchContainer.addView(new HandSketchView(ImageActivity.this));
            sketchResult = resultBitmap;
            // imageView is hidden so only the animation shows; updateHand makes it visible again
            // with sketchResult when the sweep ends.
            imageView.setVisibility(View.GONE);
            progressDialog.dismiss();
            if (previousResult != null && !previousResult.isRecycled()) {
                System.gc();
            }
            super.onPostExecute(result);
        }
    }

    // ================================================================
    // PreviewSketchTask - AsyncTask for sketch preview
    // ================================================================
    public class PreviewSketchTask extends AsyncTask<Integer, Void, Void>{
        Bitmap resultBitmap;
        Bitmap previousResult = resultBitmap;
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(Integer... params) {
            // Uses fullSizeBitmap because sourceBitmap has been painted over by HandSketchView.
            // For ID 0 the cached effectCache comes back unchanged, and ID 1 is computed from this
            // bitmap only on its first run.
            resultBitmap = applyEffect(fullSizeBitmap, params[0]);
            return null;
        }

        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(ImageActivity.this, "", "Sketching...");
            progressDialog.setCancelable(false);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(final Void result) {
            sketchResult = resultBitmap;
            // Unlike SketchTask, the preview goes straight into imageView with no drawing
            // animation.
            imageView.setImageBitmap(sketchResult);
            progressDialog.dismiss();
            if (previousResult != null && !previousResult.isRecycled()) {
                previousResult.recycle();
                System.gc();
            }
            super.onPostExecute(result);
        }
    }

    // ================================================================
    // HandSketchView - Animated view that reveals sketch with hand drawing
    // ================================================================
    public class HandSketchView extends View {
        /**
         * Cover layer: each frame it gets sourceBitmap's contents and then a cleared circle at the
         * hand, so the sketch drawn under it shows through the holes.
         */
        Bitmap drawLayer; // Full-size bitmap for compositing

        /**
         * Time the current random target was picked; it starts at 0, so the first updateHand call
         * picks a target at once.
         */
        long lastTickTime;
        /**
         * Frames spent in the random wandering phase; after 400 updateHand switches to the row
         * sweep.
         */
        int stepCount = 0;
        Canvas layerCanvas;

        PointF handPosition = new PointF(); // Current drawing position
        /**
         * handStart and handTarget bound the current 200 ms hop; handPosition is interpolated
         * between them.
         */
        PointF handStart = new PointF();   // Start position for interpolation
        PointF handTarget = new PointF();   // Target position for animation
        int pendingSteps = 0;

        int touchX = 0, touchY = 0;
        Context appContext;
        private Paint erasePaint;

        public HandSketchView(Context context) {
            super(context);
            appContext = context;
            setFocusable(true);
            setBackgroundColor(Color.TRANSPARENT);

            // Drawing a transparent colour with SRC_OUT gives zero alpha and zero colour wherever
            // the shape covers, so circles drawn with this paint clear pixels in drawLayer.
            erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            erasePaint.setColor(Color.TRANSPARENT);
            erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            erasePaint.setAntiAlias(true);

            Display disp = getWindowManager().getDefaultDisplay();
            Point screenSize = new Point();
            disp.getSize(screenSize);

            // drawLayer matches sourceBitmap's size, since sourceBitmap is drawn into it at the
            // origin each frame.
            drawLayer = Bitmap.createBitmap(sourceBitmap.getWidth(),
                    sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);

            layerCanvas = new Canvas(drawLayer);
            // From here sourceBitmap starts as a white cover and becomes the record of what has
            // been revealed; SketchTask has already read it, so the photo is no longer needed in
            // it.
            sourceBitmap.eraseColor(Color.WHITE);
        }

        /**
         * Each frame draws the sketch, copies the revealed record into drawLayer, clears a circle
         * of radius sketchResult height / 20 at the hand, moves the hand, and draws drawLayer over
         * the sketch. For an 800-pixel-high sketch the circle radius is 40. sourceBitmap is then
         * rebuilt as the sketch with drawLayer on top, and invalidate() schedules the next frame,
         * which is what drives the animation.
         */
        @SuppressLint("DrawAllocation")
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            canvas.drawBitmap(sketchResult, 0, 0, null);
            layerCanvas.drawBitmap(sourceBitmap, 0, 0, null);
            layerCanvas.drawCircle(handPosition.x, handPosition.y,
                    sketchResult.getHeight() / 20, erasePaint);

            // The circle above uses the position computed on the previous frame; updateHand moves
            // the hand for the next one.
            updateHand();

            invalidate();

            canvas.drawBitmap(drawLayer, 0, 0, null);

            // Writing the sketch plus drawLayer back into sourceBitmap keeps cleared areas clear:
            // next frame sourceBitmap is copied into drawLayer with those areas already showing
            // sketch pixels.
            previewCanvas = new Canvas(sourceBitmap);
            previewCanvas.drawBitmap(sketchResult, 0, 0, null);
            previewCanvas.drawBitmap(drawLayer, 0, 0, null);

            // The hand image is drawn with its top-left corner at handPosition, on top of
            // everything else.
            canvas.drawBitmap(BitmapFactory.decodeResource(
                    getResources(), R.drawable.drawing_hand),
                    handPosition.x, handPosition.y, null);
            animationStep = 20;
        }

        /**
         * Phase one, for 400 frames, glides the hand between random points; every 200 ms a new
         * target is chosen and the old target becomes the start. The fraction t = elapsed / 200 is
         * eased with t*t*(3 - 2t): 50 ms gives t = 0.25 and eased 0.15625, 100 ms gives 0.5. Phase
         * two sweeps rows from the top, moving width / 20 per frame and stepping down height / 20
         * at each side, so a 1000 x 800 image takes 20 frames per 40-pixel row. Past the bottom it
         * sets animationDone and swaps the container for imageView.
         */
        public void updateHand() {
            if (stepCount < 400) {
                long now = SystemClock.uptimeMillis();
                if (now - lastTickTime > 200) {
                    handStart.set(this.handTarget);
                    this.handTarget.x = (float) (Math.random() * sourceBitmap.getWidth());
                    this.handTarget.y = (float) (Math.random() * sourceBitmap.getHeight());
                    lastTickTime = now;
                }

                float t = (now - lastTickTime) / 200f;
                t = t * t * (3 - 2 * t);
                handPosition.x = handStart.x + (this.handTarget.x - handStart.x) * t;
                handPosition.y = handStart.y + (this.handTarget.y - handStart.y) * t;
                stepCount++;
            } else {
                // Runs once at the start of phase two to move the hand to the top row; x stays
                // where the wandering phase ended.
                if (firstPass) {
                    handPosition.y = 0;
                    firstPass = false;
                }

                if (handPosition.y <= sourceBitmap.getHeight()) {
                    if (handPosition.x <= 0) {
                        movingRight = true;
                        movingLeft = false;
                        handPosition.y = handPosition.y + sketchResult.getHeight() / 20;
                    } else if (handPosition.x >= sourceBitmap.getWidth()) {
                        movingRight = false;
                        movingLeft = true;
                        handPosition.y = handPosition.y + sketchResult.getHeight() / 20;
                    }
                    // movingRight starts true, so the sweep first heads right from wherever the
                    // hand is.
                    if (movingRight) {
                        handPosition.x = handPosition.x + sourceBitmap.getWidth() / 20;
                    } else if (movingLeft) {
                        handPosition.x = handPosition.x - sketchResult.getWidth() / 20;
                    }
                } else {
                    // Setting the static flag lets onValueChanged run previews for IDs 0 and 1
                    // from now on.
                    animationDone = true;
                    sketchContainer.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setImageBitmap(sketchResult);
                }
            }
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

        /**
         * Sizes the view to the sketch in pixels, ignoring the parent's measure specs.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(sketchResult.getWidth(), sketchResult.getHeight());
        }

        /**
         * Every touch is consumed by returning true; down and move events record the position and
         * request a redraw.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchX = (int) event.getX();
                    touchY = (int) event.getY();
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                case MotionEvent.ACTION_OUTSIDE:
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    // ================================================================
    // onCreate - Initializes UI, loads image, sets up filters
    // ================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so the no-title and fullscreen
        // settings come first.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Created without being shown; google_load shows it and shareImage dismisses it.
        progressDialog = new ProgressDialog(ImageActivity.this);

        setContentView(R.layout.activity_image);
        activityContext = this;
        loadBannerAd();

        // StorageUtils is initialised before createOutputPath is called on it below.
        StorageUtils.init();

        processingView = findViewById(R.id.preview);
        exifOrientation = ExifInterface.ORIENTATION_NORMAL;
        filterPipeline = new FilterPipeline();
        processingView.setPipeline(filterPipeline);
        filterApplied = false;
        // animationDone is static, so it is reset here for each new activity instance; otherwise a
        // finished earlier run would let previews start before this animation ends.
        animationDone = false;

        final Bundle bundle = getIntent().getExtras();
        imagePath = bundle.getString("path");
        // The int extra under the key "orientation" is the size argument for all three loads
        // below.
        int maxWidth = bundle.getInt("orientation");

        // processingView is made fully transparent, and filter results are shown through
        // imageOutput in imageView.
        processingView.setAlpha(0.0f);
        imageView = findViewById(R.id.view_image);

        try {
            // Three separate loads plus a copy give independent bitmaps: originalBitmap feeds the
            // GPU source and the edit panel, AppUtils.loadedBitmap is the first thing shown,
            // sourceBitmap is the mutable input SketchTask reads and HandSketchView later paints
            // over, and fullSizeBitmap stays intact for previews.
            originalBitmap = BitmapLoader.loadBitmap(this, this.imagePath, maxWidth);
            AppUtils.loadedBitmap = BitmapLoader.loadBitmap(this, this.imagePath, maxWidth);
            sourceBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            fullSizeBitmap = BitmapLoader.loadBitmap(this, this.imagePath, maxWidth);
            imageView.setImageBitmap(AppUtils.loadedBitmap);
            saveBar = findViewById(R.id.image_edit_save);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageSource = new BitmapImageSource(processingView, originalBitmap);
        } catch(Exception e) {}

        // imageSource is assigned last in the try block, so null here means some load step
        // threw.
        if(imageSource == null){
            Toast.makeText(this, "Problem loading image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        sketchContainer = findViewById(R.id.viewContainer);
        int frameWidth = imageSource.getWidth();
        int frameHeight = imageSource.getHeight();

        // Each activity gets a fresh output path from StorageUtils; imageSaver writes GPU output
        // there when shareImage calls save.
        outputPath = StorageUtils.createOutputPath();
        imageSaver = new FileOutput(this, false, outputPath, false);

        // The rendering view is sized to the image's width and height in pixels.
        ViewGroup.LayoutParams layoutParams = processingView.getLayoutParams();
        layoutParams.height = frameHeight;
        layoutParams.width = frameWidth;
        processingView.setLayoutParams(layoutParams);

        imageOutput = new ImageViewOutput(imageView);

        // The pipeline starts with only the source linked; a filter is attached in onValueChanged.
        filterPipeline.addSource(imageSource);
        filterPipeline.start();

        if (activeFilter != null) {
            activeFilter = currentFilter.createFilter(this);
            activeFilter.addTarget(imageSaver);
            activeFilter.addTarget(imageOutput);
            imageSource.addTarget(activeFilter);
        }

        // The input file at imagePath is deleted once decoded, so nothing later can reload it from
        // that path.
        new File(this.imagePath).delete();

        // filterList must exist before onValueChanged indexes it.
        initFilters(this);

        // If the fragment is already attached it is only shown; otherwise it is added to its
        // container and shown in one transaction.
        createEditFragment();
        if (editFragment.isAdded()) {
            getFragmentManager().beginTransaction().show(editFragment).commit();
        } else {
            getFragmentManager().beginTransaction().add(R.id.image_edit_fragment_container, editFragment).show(editFragment).commit();
        }

        saveBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline, or online with adStatus "1", sharing starts directly. Online otherwise,
                // the interstitial runs first, and shareImage follows when it closes or fails to
                // load.
                if (AppUtils.isOnline(ImageActivity.this)) {
                    if (AppUtils.adStatus == null || !AppUtils.adStatus.equals("1")) {
                        google_load(saveBar);
                    } else {
                        shareImage();
                    }
                } else {
                    shareImage();
                }
            }
        });

        // The first sketch starts only after the filter list, edit panel and save bar are ready;
        // its completion launches the drawing animation.
        new SketchTask().execute(0);
    }

    // ================================================================
    // saveBitmap() - Saves bitmap to storage with unique filename
    // ================================================================
    public boolean saveBitmap(String uniqueName, int quality, Bitmap bitmap) throws IOException {
        // Files go directly in the external storage root, whose directory is created if needed.
        String savePath = Environment.getExternalStorageDirectory().toString() + File.separator;
        File directory = new File(savePath);
        directory.mkdirs();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 5;

        // The name ends in .png to match the PNG encoding below.
        savedPath = savePath + File.separator + uniqueName + ".png";

        // The path is also published in AppUtils.savedImagePath for other parts of the app.
        AppUtils.savedImagePath = savedPath;

        File saveFile = new File(savedPath);
        // An existing file of the same name is deleted and recreated, so the new image replaces
        // it.
        if (saveFile.exists()) {
            try {
                saveFile.delete();
                saveFile.createNewFile();
            } catch (NullPointerException e) {
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            saveFile.createNewFile();
        }

        BufferedOutputStream saveStream = new BufferedOutputStream(new FileOutputStream(saveFile));
        // PNG is lossless, so the quality argument is ignored by Bitmap.compress.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, saveStream);
        saveStream.flush();
        saveStream.close();

        String[] filePaths = new String[] { saveFile.toString() };
        // The media scan makes the new file visible to galleries and other apps; ScanListener does
        // nothing with the result.
        MediaScannerConnection.scanFile(this, filePaths, null,
                new ScanListener());

        // Returns true whenever it gets here; failures reach the caller as IOException instead.
        return true;
    }

    // ================================================================
    // applyEffect() - Applies the selected sketch effect by ID
    // IDs 0 and 1 are cached sketch effects, other IDs return the input
    // ================================================================
    public Bitmap applyEffect(Bitmap inputBitmap, int effectId) {
        // The caches are keyed only by ID: once effectCache or pencilCache is filled, later calls
        // with that ID return it whatever bitmap is passed. For example SketchTask fills
        // effectCache from sourceBitmap, and a PreviewSketchTask with ID 0 then gets that same
        // bitmap back. Any Throwable, out-of-memory errors included, makes the input itself the
        // result, and IDs other than 0 and 1 return the input unchanged.
        Bitmap outputBitmap = null;
        switch (effectId) {
            case 0:
                PencilSketchEffect pencilEffect = new PencilSketchEffect();
                if(effectCache != null){
                    outputBitmap = effectCache;
                    break;
                }
                try {
                    Bitmap sketchBitmap = pencilEffect.apply(inputBitmap);
                    effectCache = sketchBitmap;
                    outputBitmap = sketchBitmap;
                } catch (Throwable throwable) {
                    outputBitmap = inputBitmap;
                    throwable.printStackTrace();
                }
                break;

            case 1:
                if(pencilCache != null){
                    outputBitmap = pencilCache;
                    break;
                }
                try {
                    // Pencil sketch algorithm:
                    // 1. Grayscale → 2. Invert → 3. Blur → 4. Color dodge → 5. Grayscale
                    Bitmap inputGray = toGrayscale(inputBitmap);
                    Bitmap invertedGray = invertColors(inputGray);
                    // A radius of 7 blurs over a 15-pixel triangular window along each axis.
                    Bitmap blurredInverted = stackBlur(invertedGray, 7);
                    // Each intermediate is recycled as soon as nothing below reads it; inputGray
                    // waits until colorDodge has used it.
                    if (invertedGray != null && !invertedGray.isRecycled()) {
                        invertedGray.recycle();
                        System.gc();
                    }
                    // The blurred negative is the dodge source and the plain gray image is the
                    // mask: in flat areas the two sum to about 255, which dodges to white, while
                    // at edges, where the blurred negative falls below 255 minus the gray, the
                    // result comes out darker.
                    pencilCache = colorDodge(blurredInverted, inputGray);
                    if (inputGray != null && !inputGray.isRecycled()) {
                        inputGray.recycle();
                        System.gc();
                    }
                    if (blurredInverted != null && !blurredInverted.isRecycled()) {
                        blurredInverted.recycle();
                        System.gc();
                    }
                    // The dodge output is converted back to grayscale, which also makes it RGB_565
                    // like toGrayscale's output.
                    pencilCache = toGrayscale(pencilCache);
                    outputBitmap = pencilCache;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    outputBitmap = inputBitmap;
                }
                break;

            default:
                outputBitmap = inputBitmap;
                break;
        }

        return outputBitmap;
    }

    // ================================================================
    // stackBlur() - Fast blur using stack-based algorithm
    // SPACE: O(W*H*4) for intermediate arrays (4 full-size integer arrays)
    // ================================================================
    public Bitmap stackBlur(Bitmap source, int radius) {

        // Works on a mutable copy, so the source bitmap is left unchanged. A radius below 1
        // returns null.
        Bitmap outputBitmap = source.copy(source.getConfig(),true);

        if (radius < 1) {
            return (null);
        }

        int imageWidth = outputBitmap.getWidth();
        int imageHeight = outputBitmap.getHeight();
        int pixelCount = imageWidth * imageHeight;
        int pixels[] = new int[pixelCount];           // source pixels

        Log.e("pix", imageWidth + " " + imageHeight + " " + pixels.length);

        outputBitmap.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);

        int widthMinusOne = imageWidth - 1;
        int heightMinusOne = imageHeight - 1;
        int windowSize = radius + radius + 1;

        int red[] = new int[pixelCount];     // red channel
        int green[] = new int[pixelCount];   // green channel
        int blue[] = new int[pixelCount];    // blue channel
        int index, pixel, x, y;
        int sumRed, sumGreen, sumBlue, sumInRed, sumInGreen, sumInBlue, sumOutRed, sumOutGreen, sumOutBlue;

        int maxDimension = Math.max(imageWidth, imageHeight);
        int edgeLookup[] = new int[maxDimension];  // edge-clamped offsets, reused by both passes
        // Weights rise from 1 at the window edges to radius + 1 at the centre and total (radius +
        // 1) squared; for radius 7 that gives half = 8 and divisor = 64.
        int half = (windowSize + 1) >> 1;
        int divisor = (half) * (half);
        // table[s] = s / divisor replaces a division per channel; a weighted sum is at most 255 *
        // divisor, 16320 for radius 7, which stays below the table size of 16384.
        int table[] = new int[divisor * 256];  // division lookup table

        for (int i = 0; i < (divisor) * 256; i++) {
            table[i] = (i / (divisor));
        }

        // Circular buffer holding the window's RGB values; stackPointer marks the centre entry.
        int stackValues[][] = new int[windowSize][3];  // stack buffer
        int radiusPlus = radius + 1;

        index = 0;

        int rowOffset = 0;

        // Horizontal pass: writes each row's blurred channels into red, green and blue.
        for (y = 0; y < imageHeight; y++) {
            sumRed = sumGreen = sumBlue = sumInRed = sumInGreen = sumInBlue = sumOutRed = sumOutGreen = sumOutBlue = 0;
            // Primes the window for x = 0 with offsets clamped to the row, so pixels left of the
            // edge repeat the first pixel. sumOut holds the centre and left half, sumIn the right
            // half.
            for (int i = -radius; i <= radius; i++) {
                pixel = pixels[index + (Math.min(widthMinusOne, Math.max(i, 0)))];
                int sir[] = stackValues[i + radius];
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0x00ff00) >> 8;
                sir[2] = (pixel & 0x0000ff);
                int rbs = radiusPlus - Math.abs(i);
                sumRed += sir[0] * rbs;
                sumGreen += sir[1] * rbs;
                sumBlue += sir[2] * rbs;
                if (i > 0) {
                    sumInRed += sir[0];
                    sumInGreen += sir[1];
                    sumInBlue += sir[2];
                } else {
                    sumOutRed += sir[0];
                    sumOutGreen += sir[1];
                    sumOutBlue += sir[2];
                }
            }
            int stackPointer = radius;

            for (x = 0; x < imageWidth; x++) {
                // Each step emits the current sum, removes the left half's contribution, drops the
                // oldest entry, loads the pixel entering on the right, and moves the new centre
                // from sumIn to sumOut.
                red[index] = table[sumRed];
                green[index] = table[sumGreen];
                blue[index] = table[sumBlue];
                sumRed -= sumOutRed;
                sumGreen -= sumOutGreen;
                sumBlue -= sumOutBlue;
                int stackStart = stackPointer - radius + windowSize;
                int sir[] = stackValues[stackStart % (windowSize)];
                sumOutRed -= sir[0];
                sumOutGreen -= sir[1];
                sumOutBlue -= sir[2];
                // The clamped offsets x + radius + 1 are computed on the first row and reused for
                // all rows.
                if (y == 0) {
                    edgeLookup[x] = Math.min(x + radius + 1, widthMinusOne);
                }
                // rowOffset is the offset of the current row's first pixel.
                pixel = pixels[rowOffset + edgeLookup[x]];
                sir[0] = (pixel & 0xff0000) >> 16;
                sir[1] = (pixel & 0x00ff00) >> 8;
                sir[2] = (pixel & 0x0000ff);
                sumInRed += sir[0];
                sumInGreen += sir[1];
                sumInBlue += sir[2];
                sumRed += sumInRed;
                sumGreen += sumInGreen;
                sumBlue += sumInBlue;

                stackPointer = (stackPointer + 1) % windowSize;
                sir = stackValues[(stackPointer) % (windowSize)];

                sumOutRed += sir[0];
                sumOutGreen += sir[1];
                sumOutBlue += sir[2];
                sumInRed -= sir[0];
                sumInGreen -= sir[1];
                sumInBlue -= sir[2];
                index++;
            }
            rowOffset += imageWidth;

        }
        // Vertical pass: blurs the horizontal results down each column and writes them back into
        // pixels.
        for (x = 0; x < imageWidth; x++) {
            sumRed = sumGreen = sumBlue = sumInRed = sumInGreen = sumInBlue = sumOutRed = sumOutGreen = sumOutBlue = 0;
            // yIndex starts radius rows above the top; max(0, yIndex) clamps those rows to row 0.
            int yIndex = -radius * imageWidth;
            for (int i= -radius; i <= radius; i++) {
                y = Math.max(0, yIndex) + x;
                int sir[] = stackValues[i + radius];
                sir[0] = red[y];
                sir[1] = green[y];
                sir[2] = blue[y];
                int rbs = radiusPlus - Math.abs(i);
                sumRed += red[y] * rbs;
                sumGreen += green[y] * rbs;
                sumBlue += blue[y] * rbs;
                if (i > 0) {
                    sumInRed += sir[0];
                    sumInGreen += sir[1];
                    sumInBlue += sir[2];
                } else {
                    sumOutRed += sir[0];
                    sumOutGreen += sir[1];
                    sumOutBlue += sir[2];
                }
                if (i < heightMinusOne) {
                    yIndex += imageWidth;
                }
            }
            index = x;
            int stackPointer = radius;
            for (y = 0; y < imageHeight; y++) {
                // Alpha comes from the original pixel; only red, green and blue are blurred.
                pixels[index] = (pixels[index] & 0xff000000) | (table[sumRed] << 16) | (table[sumGreen] << 8) | table[sumBlue];
                sumRed -= sumOutRed;
                sumGreen -= sumOutGreen;
                sumBlue -= sumOutBlue;
                int stackStart = stackPointer - radius + windowSize;
                int sir[] = stackValues[(stackStart) % (windowSize)];
                sumOutRed -= sir[0];
                sumOutGreen -= sir[1];
                sumOutBlue -= sir[2];
                // edgeLookup is rebuilt here as row offsets of y + radius + 1, clamped to the last
                // row; the horizontal pass no longer needs its old values.
                if (x == 0) {
                    edgeLookup[y] = Math.min(y + radiusPlus, heightMinusOne) * imageWidth;
                }
                pixel = x + edgeLookup[y];
                sir[0] = red[pixel];
                sir[1] = green[pixel];
                sir[2] = blue[pixel];
                sumInRed += sir[0];
                sumInGreen += sir[1];
                sumInBlue += sir[2];
                sumRed += sumInRed;
                sumGreen += sumInGreen;
                sumBlue += sumInBlue;
                stackPointer = (stackPointer + 1) % windowSize;
                sir = stackValues[stackPointer];
                sumOutRed += sir[0];
                sumOutGreen += sir[1];
                sumOutBlue += sir[2];
                sumInRed -= sir[0];
                sumInGreen -= sir[1];
                sumInBlue -= sir[2];
                index += imageWidth;
            }
        }

        Log.e("pix", imageWidth + " " + imageHeight + " " + pixels.length);
        // Results are written into the copy made at the start.
        outputBitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);

        return outputBitmap;
    }

    // ================================================================
    // invertColors() - Inverts pixel colors (for pencil sketch)
    // SPACE: O(W*H) — creates copy of source bitmap
    // ================================================================
    public Bitmap invertColors(Bitmap source){
        // Copies into ARGB_8888 so RGB_565 input from toGrayscale can be edited as 32-bit pixels.
        Bitmap outputBitmap  = source.copy(Bitmap.Config.ARGB_8888, true);
        int imageWidth = outputBitmap.getWidth();
        int imageHeight = outputBitmap.getHeight();
        int[] pixelArray = new int[imageWidth * imageHeight];
        outputBitmap.getPixels(pixelArray, 0, imageWidth, 0, 0, imageWidth, imageHeight);

        // Each colour channel becomes 255 minus itself, for example 0xFF336699 becomes 0xFFCC9966.
        for(int i=0; i < (imageWidth*imageHeight); i++){
            pixelArray[i] = pixelArray[i]  ^ 0x00ffffff; // flip RGB, keep alpha
        }

        outputBitmap.setPixels(pixelArray,0,imageWidth,0,0,imageWidth,imageHeight);

        return outputBitmap;
    }

    // ================================================================
    // colorDodge() - Color dodge blend mode for pencil sketch effect
    // Core pencil sketch operation: dodge = (base * 256) / (255 - blend)
    // TIME: O(W*H) — single pass over all pixels
    // ================================================================
    public Bitmap colorDodge(Bitmap source, Bitmap mask) {
        // Both inputs are copied to ARGB_8888 and read in the same pixel order, so source and mask
        // must be the same size; a smaller mask would run out of pixels before the loop ends.
        Bitmap dodgeOutput = source.copy(Bitmap.Config.ARGB_8888, true);
        Bitmap bitmapOverlay = mask.copy(Bitmap.Config.ARGB_8888, false);
        IntBuffer sourcePixels = IntBuffer.allocate(source.getWidth() * source.getHeight());
        dodgeOutput.copyPixelsToBuffer(sourcePixels);
        sourcePixels.rewind();
        IntBuffer maskPixels = IntBuffer.allocate(bitmapOverlay.getWidth() * bitmapOverlay.getHeight());
        bitmapOverlay.copyPixelsToBuffer(maskPixels);
        maskPixels.rewind();
        IntBuffer buffer = IntBuffer.allocate(source.getWidth() * source.getHeight());
        buffer.rewind();
        // Every output pixel gets, per colour, the dodge of its mask channel over its source
        // channel, with alpha forced to 255.
        while (buffer.position() < buffer.limit()) {
            int filterInt = maskPixels.get();
            int srcInt = sourcePixels.get();

            int redValueFilter = Color.red(filterInt);
            int greenValueFilter = Color.green(filterInt);
            int blueValueFilter = Color.blue(filterInt);

            int redValueSrc = Color.red(srcInt);
            int greenValueSrc = Color.green(srcInt);
            int blueValueSrc = Color.blue(srcInt);

            int redValueFinal = dodgeChannel(redValueFilter, redValueSrc);
            int greenValueFinal = dodgeChannel(greenValueFilter, greenValueSrc);
            int blueValueFinal = dodgeChannel(blueValueFilter, blueValueSrc);

            int pixel = Color.argb(255, redValueFinal, greenValueFinal, blueValueFinal);

            buffer.put(pixel);
        }
        buffer.rewind();
        dodgeOutput.copyPixelsFromBuffer(buffer);
        bitmapOverlay.recycle(); // free overlay bitmap memory
        return dodgeOutput;
    }

    // ================================================================
    // dodgeChannel() - Single channel color dodge formula
    // Formula: min(255, (base << 8) / (255 - blend))
    // ================================================================
    private int dodgeChannel(int in1, int in2) {
        // in1 is the mask channel and in2 the source channel. The check for a source of 255
        // returns 255 and keeps the divisor from reaching zero. Example: mask 100 and source 150
        // give 25600 / 105 = 243; mask 100 and source 155 give 256, capped to 255.
        float image = in2;
        float mask = in1;
        return ((int) ((image == 255) ? image : Math.min(255,
                (((long) mask << 8) / (255 - image)))));
    }

    // ================================================================
    // toGrayscale() - Converts bitmap to grayscale using ColorMatrix
    // SPACE: O(W*H) — new bitmap of same size with RGB_565
    // ================================================================
    public Bitmap toGrayscale(Bitmap bmpOriginal)
    {
        // Output is RGB_565, so alpha is dropped and channels keep 5, 6 and 5 bits; the colour
        // matrix with saturation 0 turns each pixel gray as it is drawn.
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0); // Remove all color
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * Declares no members of its own and is handed to the edit panel in createEditFragment.
     */
    class EditListener implements EditPanel.Listener {
    }

    /**
     * The panel receives imageView and originalBitmap; onCreate attaches the fragment right after
     * this.
     */
    private void createEditFragment() {
        ImageEditPanel fragment = new ImageEditPanel(ImageActivity.this, imageView, originalBitmap);
        fragment.setListener(editListener);
        editFragment = fragment;
    }

    /**
     * Closes the panel through EditPanel's close; onKeyDown calls it on back.
     */
    private void cancelEdit() {
        ((EditPanel) editFragment).close();
    }

    /**
     * Back is consumed to close the edit panel only while pendingFilter holds something other than
     * -1; otherwise normal handling reaches onBackPressed, which finishes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && pendingFilter != -1) {
            cancelEdit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives media scan completion for files saved by saveBitmap and ignores it.
     */
    class ScanListener implements MediaScannerConnection.OnScanCompletedListener {
        @Override
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Effect cache - avoids re-computing effect when revisited
    Bitmap pencilCache = null;   // cached effect 1 result
    Bitmap effectCache = null;   // cached effect 0 result

    // ================================================================
    // onValueChanged() - callback called when user selects a filter from the panel
    // Switches GPU filters for IDs >= 2; for lower IDs shows the sketch
    // preview once the drawing animation has finished
    // ================================================================
    @Override
    public void onValueChanged(int filterId) {
        // Recorded first so shareImage follows the latest selection even when nothing else happens
        // below, as for IDs 0 and 1 during the animation.
        selectedIndex = filterId;

        if(filterId >= 2){
            // IDs 2 and up: the original photo is shown and the chosen GPU filter replaces the
            // previous one.
            processingView.setVisibility(View.VISIBLE);
            imageView.setImageBitmap(originalBitmap);

            SketchFilterOption selectedOption = filterList.get(filterId);

            filterApplied = true;
            currentFilter = selectedOption;

            // The pipeline is paused while targets change and started again after the new chain is
            // linked.
            filterPipeline.pause();

            // Remove old filter from pipeline
            if (activeFilter != null) {
                // The old filter is unlinked from the source and both outputs before being
                // released, so no stale link remains.
                imageSource.removeTarget(activeFilter);
                activeFilter.removeTarget(imageSaver);
                activeFilter.removeTarget(imageOutput);
                filterPipeline.releaseFilter(activeFilter);
            }

            // Add new filter to pipeline
            activeFilter = selectedOption.createFilter(this);
            // The new filter feeds imageSaver for sharing and imageOutput for display.
            activeFilter.addTarget(imageSaver);
            activeFilter.addTarget(imageOutput);
            imageSource.addTarget(activeFilter);

            filterPipeline.start();
            // Requests a frame so the new filter renders into both targets.
            processingView.requestRender();
        } else {
            // IDs 0 and 1 are ignored until the drawing animation has finished.
            if (animationDone) {
                new PreviewSketchTask().execute(filterId);
            }
        }
    }

    // ================================================================
    // initFilters() - Initializes all sketch filter options
    // ================================================================
    public void initFilters(Context context) {

        // List order defines the IDs used by onValueChanged and shareImage. onValueChanged never
        // turns entries 0 and 1 into GPU filters.
        filterList = new ArrayList<>();
        // The list holds 23 entries, IDs 0 to 22; SketchFilterDrawingTool fills ID 0 and IDs 18 to
        // 22.
        filterList.add(new SketchFilterDrawingTool(context));
        filterList.add(new ClassicSketchFilter(context));
        filterList.add(new StrongSketchFilter(context));
        filterList.add(new CarbonTextureFilter(context));
        filterList.add(new TexturedSketchFilter(context));
        filterList.add(new DollerTextureFilter(context));
        filterList.add(new BlackboardFilter(context));
        filterList.add(new DarkLinesFilter(context));
        filterList.add(new OverlayFilter(context));
        filterList.add(new LightSketchFilter());
        filterList.add(new ContrastFilter(context));
        filterList.add(new ToneFilter(context));
        filterList.add(new ChalkFilter(context));
        filterList.add(new SketchAdjustFilter(context));
        filterList.add(new NoneFilter());
        filterList.add(new PencilSketchGroupFilter(context));
        filterList.add(new ColorWashFilter(context));
        filterList.add(new ColorPaintFilter(context));
        filterList.add(new SketchFilterDrawingTool(context));
        filterList.add(new SketchFilterDrawingTool(context));
        filterList.add(new SketchFilterDrawingTool(context));
        filterList.add(new SketchFilterDrawingTool(context));
        filterList.add(new SketchFilterDrawingTool(context));

        // The cast throws ClassCastException if the context is not a ValueListener; onCreate
        // passes this activity, which is one.
        callback = (ValueListener) context;
    }

    // ================================================================
    // writeExifOrientation() - Writes the orientation tag into the saved image
    // ================================================================
    private void writeExifOrientation(String filePath) {
        // If the file cannot be opened the tag is not written and the error is only printed.
        ExifInterface exifInterface = null;
        try {
            exifInterface = new ExifInterface(filePath);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        if (exifInterface != null) {
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION,
                    Integer.toString(exifOrientation));
            try {
                exifInterface.saveAttributes();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, leaving the edit panel check to onKeyDown.
        finish();
    }

    // ================================================================
    // loadBannerAd() - Loads a native app install ad into the banner container
    // ================================================================
    public void loadBannerAd() {
        // Requests one native app install ad; when it arrives it replaces whatever is in the
        // banner container, and load failures are ignored.
        AdLoader.Builder builder = new AdLoader.Builder(this, AppSettings.nativeAdUnitId);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater().inflate(R.layout.photo_item_banner, null);
                bannerContainer = findViewById(R.id.relative_banner_ad);
                populateAdView(appInstallAd, adView);
                bannerContainer.removeAllViews();
                bannerContainer.addView(adView);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    // ================================================================
    // populateAdView() - Fills in ad view fields (headline, image, body, etc.)
    // ================================================================
    private void populateAdView(NativeAppInstallAd appInstallAd, NativeAppInstallAdView adView) {
        // Asset views are registered before their content is set, and setNativeAd comes last so
        // the ad is bound to the filled view.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(appInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(appInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());

        // Only the first ad image is shown; with none the image view is left untouched.
        List<NativeAd.Image> images = appInstallAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }

        adView.setNativeAd(appInstallAd);
    }

    // ================================================================
    // shareImage() - Shares the sketch result via share activity
    // Two paths: for IDs < 2 saves sketchResult; else saves filter output
    // ================================================================
    public void shareImage() {
        // IDs below 2 save sketchResult as a PNG under a random UUID name and share that file;
        // higher IDs, once a filter has been applied, save the GPU output to outputPath. Both
        // paths open PhotoShare_Activity with the image as data.
        if(selectedIndex < 2) {
            File saveFile;
            try {
                saveBitmap(UUID.randomUUID().toString(), 100, sketchResult);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed save is reported, and the wait dialog of google_load is dismissed.
                Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                return;
            }
            // savedPath was set by the saveBitmap call above.
            saveFile = new File(savedPath);
            if (saveFile.exists()) {
                Uri pictureUri = Uri.fromFile(saveFile);
                Intent shareIntent = new Intent(this, PhotoShare_Activity.class);
                shareIntent.setData(pictureUri);
                startActivity(shareIntent);
                // Dismisses the dialog shown by google_load; when sharing starts directly it was
                // never shown.
                progressDialog.dismiss();
            }
        } else {
            if (filterApplied) {
                try {
                    // imageSaver writes to outputPath, the path it was built with.
                    imageSaver.save();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Image could not be saved.", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                    return;
                }
                String shareImagePath = outputPath;
                // The tag is written into the file that save has just produced.
                writeExifOrientation(shareImagePath);
                // The plain path is parsed as the Uri, while the other branch builds a file Uri
                // with Uri.fromFile.
                Uri pictureUri = Uri.parse(shareImagePath);
                Intent shareIntent = new Intent(this, PhotoShare_Activity.class);
                shareIntent.setData(pictureUri);
                startActivity(shareIntent);
                progressDialog.dismiss();
            }
        }
    }

    // ================================================================
    // google_load() - Shows interstitial ad then shares image
    // ================================================================
    private InterstitialAd interstitialAd;

    /**
     * Each call builds a new interstitial. The listener is attached right after loadAd; once
     * loaded the ad is shown, and closing it or a load failure leads to shareImage when v is
     * saveBar.
     */
    public void google_load(final View v) {
        // The wait dialog stays up until shareImage dismisses it.
        progressDialog.show();
        progressDialog.setMessage("Please Wait....");

        interstitialAd = new InterstitialAd(ImageActivity.this);
        interstitialAd.setAdUnitId(AppUtils.interstitialAdUnitId);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed ad still shares, so the user is not left without the image.
                if (v == saveBar) {
                    shareImage();
                }
            }

            @Override
            public void onAdClosed() {
                if (v == saveBar) {
                    shareImage();
                }
            }
        });
    }
}
