/*
 * Loads one image file named by the launching intent, scales it to the screen and turns it upright
 * by its EXIF orientation, then shows it in a crop view with a row of aspect-ratio buttons and an
 * apply button. The working bitmap lives in the static AppUtils.currentBitmap, which the
 * constructor and onDestroy clear, LoadImageTask and the reset dialog fill, and saveAndOpen
 * replaces with the crop. Control runs from onCreate to LoadImageTask on a worker thread, then to
 * addToolButtons, which opens the crop view for a CROP title. Apply goes through an interstitial
 * ad when AppUtils.canLoadAds allows it, or else straight to saveAndOpen. saveAndOpen writes a PNG
 * to external storage and hands its path to ImageActivity.
 */
package photo.pencil.snapsketch.sketchphotomaker.pencil;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;

import photo.pencil.snapsketch.ImageActivity;
import photo.pencil.snapsketch.R;

import unnamed.AppSettings;
import unnamed.AppUtils;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class ImageCrop extends Activity implements OnClickListener, AnimationListener {

    /**
     * Static, so every instance shares it; the tool-button clicks and saveAndOpen here only ever
     * set it to -1.
     */
    public static int activeTool = -1;
    private FrameLayout bannerContainer;
    /**
     * One Animation instance reused by hidePanel, which replaces its listener on every call, so
     * only the latest call's views react when it ends.
     */
    Animation hideAnim;
    Animation hideUpAnim;
    private InterstitialAd interstitialAd;
    LinearLayout applyLayout;
    /**
     * Shows AppUtils.currentBitmap; saveAndOpen takes its result from getCroppedImage.
     */
    CropImageView cropView;
    /**
     * Holds the aspect-ratio buttons; saveAndOpen saves only while this row is VISIBLE, so hiding
     * it through hideCropViews turns apply into a panel swap alone.
     */
    LinearLayout cropGalleryLayout;
    LinearLayout doneLayout;
    private ImageView doneImage;
    FrameLayout viewContainer;
    int picResolution;
    Integer[] effectIcons = new Integer[]{
            R.drawable.pic_eff_4,
            R.drawable.pic_eff_5,
            R.drawable.pic_eff_6,
            R.drawable.pic_eff_7,
            R.drawable.pic_eff_8,
            R.drawable.pic_eff_9
    };
    RelativeLayout galleryLayout;
    LinearLayout galleryButtons;
    Animation slideInAnim;
    boolean isCropping = false;
    boolean isEffectMode = false;
    int currentMode = 1;
    boolean isEnabledFlag = true;
    boolean isSaved = false;
    boolean isVisibleFlag = true;
    /**
     * Set by the reset dialog from the file's EXIF orientation and sent by saveAndOpen as the
     * "orientation" extra.
     */
    Float rotation;
    /**
     * Full path of the last file saveBitmap wrote; saveAndOpen reads it right after the save.
     */
    String savedPath;
    Animation showAnim;
    Animation showDownAnim;
    int sdkVersion;
    Animation showUpAnim;

    /**
     * Header whose text showToolPanel replaces once its panel animation ends.
     */
    TextView titleText;
    int screenHeight;
    int screenWidth;
    /**
     * The "path" extra; the load task treats null, or a name without a supported extension, as a
     * failed load.
     */
    String imagePath;
    private ProgressDialog progressDialog;
    /**
     * Output of computeTargetSize and input of decodeScaledBitmap, so computeTargetSize must run
     * first for each new file or size.
     */
    int targetHeight;
    int targetWidth;
    /**
     * The "tool_title" extra; addToolButtons loops over it, so it has to be present once an image
     * has loaded.
     */
    String[] toolTitles;

    /**
     * Decodes the image off the UI thread behind a dialog, then either closes the screen or builds
     * the tool buttons. onPostExecute runs on the main thread only after onCreate returns, so the
     * animations loaded there are ready when showCropView uses them.
     */
    public class LoadImageTask extends AsyncTask<Void, Void, Void> {
        /**
         * The task's own EXIF angle, kept apart from the activity's rotation field.
         */
        Float rotation;
        ProgressDialog loadingDialog;
        /**
         * Stays false unless the path ends with a supported extension; onPostExecute closes the
         * activity on false.
         */
        Boolean loaded = false;

        /**
         * Not cancelable, so the user cannot back out while the decode is running.
         */
        protected void onPreExecute() {
            this.loadingDialog = ProgressDialog.show(ImageCrop.this, "", "Loading...");
            this.loadingDialog.setCancelable(false);
            super.onPreExecute();
        }

        protected Void doInBackground(Void... params) {
            if (ImageCrop.this.imagePath == null) {
                try {
                    this.loaded = false;
                } catch (OutOfMemoryError outOfMemoryError) {
                    this.loaded = false;
                } catch (NullPointerException np) {
                    this.loaded = false;
                } catch (Exception ex) {
                    this.loaded = false;
                }
                this.loaded = false;
            }
            if (ImageCrop.this.imagePath != null) {
                Log.e("hhh", "" + ImageCrop.this.imagePath);
                // Only these extensions, in any case, are decoded. Any other path leaves loaded
                // false, and onPostExecute then closes the activity.
                String lowerPath = ImageCrop.this.imagePath.toLowerCase();
                if (lowerPath.endsWith(".png") || lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".bmp")) {
                    // Read before decoding so the matrix in decodeScaledBitmap can rotate the
                    // pixels upright.
                    this.rotation = ImageCrop.this.getExifRotation(ImageCrop.this.imagePath);
                    Log.e("ggg", "" + ImageCrop.this.screenWidth);
                    // On first load the screen width, not picResolution, bounds the longer side;
                    // this sets the target fields decodeScaledBitmap reads next.
                    ImageCrop.this.computeTargetSize(ImageCrop.this.imagePath, ImageCrop.this.screenWidth);
                    // Written from the worker thread; the UI thread reads it in onPostExecute,
                    // after doInBackground returns.
                    AppUtils.currentBitmap = ImageCrop.this.decodeScaledBitmap(ImageCrop.this.imagePath, this.rotation);
                    // Set even when the decode returned null, since onPostExecute checks the
                    // bitmap itself.
                    this.loaded = true;
                }
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            // The gallery area is shown in every outcome, including the ones that finish the
            // activity.
            ImageCrop.this.galleryLayout.setVisibility(View.VISIBLE);
            if (!this.loaded) {
                ImageCrop.this.finish();
            } else if (AppUtils.currentBitmap == null || AppUtils.currentBitmap.getHeight() <= 5 || AppUtils.currentBitmap.getWidth() <= 5) {
                Toast.makeText(ImageCrop.this.getApplicationContext(), "Image Format not supported .", Toast.LENGTH_SHORT).show();
                ImageCrop.this.finish();
            } else {
                // Buttons are built only for a usable bitmap, because the CROP button hands that
                // bitmap straight to the crop view.
                ImageCrop.this.addToolButtons();
            }
            // Dismissed after finish() too, since finish only requests closing and this dialog is
            // still attached.
            this.loadingDialog.dismiss();
            super.onPostExecute(result);
        }
    }

    /**
     * Receives the media scan result and ignores it; saving does not wait for the scan.
     */
    class MediaScanListener implements OnScanCompletedListener {
        public void onScanCompleted(String path, Uri uri) {
        }
    }

    /**
     * Starts each instance with no shared bitmap and no intent data; onCreate fills imagePath and
     * toolTitles later.
     */
    public ImageCrop() {
        AppUtils.currentBitmap = null;
        this.imagePath = null;
        this.toolTitles = null;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activty_cropper);
        // Runs before the display is measured, so its picResolution default is taken before
        // screenWidth is set.
        loadIntentExtras();
        this.progressDialog = new ProgressDialog(this);
        // Compares the device's required GL ES version against a fixed threshold.
        boolean supportEs2 = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getDeviceConfigurationInfo().reqGlEsVersion >= 131072;
        if (!supportEs2) {
            Toast.makeText(getApplicationContext(), "Editor is not supported in this device.", Toast.LENGTH_SHORT).show();
            // finish() only requests closing, so the rest of onCreate still runs, including
            // starting the load task.
            finish();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.screenHeight = metrics.heightPixels;
        this.screenWidth = metrics.widthPixels;
        // picResolution is the "picresolution" extra, or the screen width without one; the reset
        // dialog decodes at that size.
        this.picResolution = getIntent().getIntExtra("picresolution", this.screenWidth);
        Log.d("ADebugTag", "Value: " + this.picResolution);
        this.viewContainer = findViewById(R.id.viewContainer);
        this.galleryButtons = findViewById(R.id.btn_gallery);
        // The button row is visible from the start but empty until addToolButtons fills it.
        this.galleryButtons.setVisibility(View.VISIBLE);
        this.doneLayout = findViewById(R.id.pic_done_layout);
        this.applyLayout = findViewById(R.id.pic_apply_layout);
        this.galleryLayout = findViewById(R.id.gallery_layout);
        // Hidden until the load task's onPostExecute shows it.
        this.galleryLayout.setVisibility(View.GONE);
        this.doneLayout.setVisibility(View.VISIBLE);
        this.applyLayout.setVisibility(View.GONE);
        this.cropGalleryLayout = findViewById(R.id.crop_gallery);
        this.cropView = findViewById(R.id.pic_CropImageView);
        this.cropView.setGuidelines(1);
        this.cropView.setImageResource(0);
        // The crop view and its ratio row stay hidden until showCropView runs after a successful
        // load.
        this.cropView.setVisibility(View.GONE);
        this.cropGalleryLayout.setVisibility(View.GONE);
        this.titleText = findViewById(R.id.pic_txteditor);
        // Loads asynchronously; the banner appears only if an ad arrives.
        loadBannerAd();
        this.doneLayout.setOnClickListener(this);
        // With ads allowed, the save waits until the interstitial is closed or fails to load;
        // otherwise it runs at once.
        this.applyLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (AppUtils.canLoadAds(ImageCrop.this)) {
                    ImageCrop.this.google_load(ImageCrop.this.applyLayout);
                } else {
                    ImageCrop.this.saveAndOpen();
                }
            }
        });
        this.sdkVersion = VERSION.SDK_INT;
        this.doneImage = findViewById(R.id.pic_done_txt);
        // Started before the animations below load, which works because its results come back on
        // this thread only after onCreate returns.
        new LoadImageTask().execute();
        this.hideAnim = AnimationUtils.loadAnimation(this, R.anim.hide_button_anims);
        this.slideInAnim = AnimationUtils.loadAnimation(this, R.anim.rightleft_gallery_anims);
        this.showAnim = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
        // Same resource as showAnim but a separate instance, so showToolPanel's listener on
        // showAnim does not touch it.
        this.showUpAnim = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_up);
        this.showDownAnim = AnimationUtils.loadAnimation(this, R.anim.show_button_anims_down);
        this.hideUpAnim = AnimationUtils.loadAnimation(this, R.anim.hide_button_anims_up);
    }

    /**
     * Copies the intent extras into fields; called at the start of onCreate.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        this.imagePath = intent.getStringExtra("path");
        Log.e("ggg", "" + this.imagePath);
        Log.e("gggr", "" + this.toolTitles);
        Log.e("gggrf", "" + this.picResolution);
        this.toolTitles = intent.getStringArrayExtra("tool_title");
        // screenWidth is still 0 here, so without the extra this stores 0 until onCreate reads the
        // extra again.
        this.picResolution = intent.getIntExtra("picresolution", this.screenWidth);
    }

    // Fits the image's aspect ratio into a box whose longer side is targetMax.
    private void computeTargetSize(String filePath, float targetMax) {
        Log.d("ADebugTag", "Value: " + targetMax);
        Options input = new Options();
        input.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, input);
        // The ratio comes from the header alone. A 4000 x 3000 file with targetMax 1080 has ratio
        // 1.333 and gets 1080 x 810; a 3000 x 4000 file has ratio 0.75 and gets 810 x 1080; a
        // square file gets targetMax on both sides.
        float ratio = ((float) input.outWidth) / ((float) input.outHeight);
        float scaledWidth;
        if (ratio > 1.0f) {
            scaledWidth = targetMax;
            targetMax /= ratio;
        } else {
            scaledWidth = ratio * targetMax;
        }
        this.targetWidth = (int) scaledWidth;
        this.targetHeight = (int) targetMax;
    }

    /**
     * Decodes filePath at a power-of-two sample size near targetWidth, then scales to targetWidth
     * x targetHeight and rotates by rotate degrees in one matrix. Returns null when the file
     * cannot be opened or decoded. Depends on computeTargetSize having set the target fields for
     * this file.
     */
    public Bitmap decodeScaledBitmap(String filePath, float rotate) {
        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        try (FileInputStream boundsStream = new FileInputStream(filePath)) {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Source size from the header reads above; the loop below shrinks these local copies, not
        // the options.
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int targetWidth = this.targetWidth;
        int targetHeight = this.targetHeight;
        int sampleSize = 1;
        // Each pass halves the sample size until halving once more would drop the width below
        // targetWidth. For a 4000 px wide file and targetWidth 1080: 4000 becomes 2000 and
        // sampleSize becomes 2, then 1000 is not above 1080, so the loop stops and the file
        // decodes about 2000 px wide. Integer division rounds odd sizes down.
        while (outWidth / 2 > targetWidth) {
            outWidth /= 2;
            outHeight /= 2;
            sampleSize *= 2;
        }
        // Scales the sampled size to the exact target. For a 4000 x 3000 file sampled to 2000 x
        // 1500 with a 1080 x 810 target, sx and sy are both 0.54.
        float sx = ((float) targetWidth) / ((float) outWidth);
        float sy = ((float) targetHeight) / ((float) outHeight);
        options.inJustDecodeBounds = false;
        options.inDither = false;
        // inScaled false keeps the decoder from applying density scaling, so the pixel size
        // matches what the loop predicted.
        options.inScaled = false;
        options.inSampleSize = sampleSize;
        options.inPreferredConfig = Config.ARGB_8888;
        try (FileInputStream imageStream = new FileInputStream(filePath)) {
            Bitmap unscaledBitmap = BitmapFactory.decodeStream(imageStream, null, options);
            // A file the decoder cannot read gives null, which the callers report.
            if (unscaledBitmap == null) {
                return null;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(sx, sy);
            // Rotation comes after the scale, so a 90 or 270 degree file swaps its sides: 1080 x
            // 810 becomes 810 x 1080.
            matrix.postRotate(rotate);
            // Filtering is on, so the scaled pixels are interpolated rather than picked.
            return Bitmap.createBitmap(unscaledBitmap, 0, 0, unscaledBitmap.getWidth(), unscaledBitmap.getHeight(), matrix, true);
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    /**
     * Turns a URI into a file path through the content resolver; with no cursor it falls back to
     * the URI's own path.
     */
    private String getRealPathFromUri(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        }
        // Reads the "_data" column of the first row.
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex("_data");
        String path = cursor.getString(idx);
        cursor.close();
        return path;
    }

    /**
     * Maps the EXIF orientation tag to the degrees decodeScaledBitmap passes to Matrix.postRotate.
     * Any other value, including a missing tag or a mirrored orientation, gives 0, and so does a
     * file that cannot be read.
     */
    private float getExifRotation(String imgPath) {
        try {
            switch (new ExifInterface(imgPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180.0f;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90.0f;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270.0f;
                default:
                    return 0.0f;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    /**
     * Inflates one button layout per tool title and adds it to the button row. Only a title equal
     * to CROP, in any case, gets a label, icon and id 2, and it opens the crop view at once; a
     * CROP title listed twice runs showCropView twice and adds a second row of ratio buttons.
     */
    private void addToolButtons() {
        for (String name : this.toolTitles) {
            View btnLayout = getLayoutInflater().inflate(R.layout.pic_btn_layout, null);
            ImageButton imgBtn = btnLayout.findViewById(R.id.btn_image);
            TextView txt = btnLayout.findViewById(R.id.btn_txt);
            imgBtn.setOnClickListener(this);
            txt.setOnClickListener(this);
            if ("CROP".equalsIgnoreCase(name)) {
                txt.setText(getString(R.string.edt_crop));
                imgBtn.setImageResource(R.drawable.pic_crop);
                imgBtn.setId(2);
                txt.setId(2);
                showCropView();
            }
            this.galleryButtons.addView(btnLayout);
        }
    }

    /**
     * Puts the shared bitmap in the crop view, fades out the tool buttons, slides in the ratio
     * row, swaps done for apply, and adds one button per ratio.
     */
    private void showCropView() {
        this.cropView.setImageBitmap(AppUtils.currentBitmap);
        this.cropView.setVisibility(View.VISIBLE);
        // The ratio row slides in only when hideAnim ends on the button row.
        hidePanel(this.galleryButtons, this.cropGalleryLayout);
        new Handler().postDelayed(new Runnable() {
            public void run() {
            }
        }, 1000);
        // Tool 2 sets the title to CROP IMAGE as soon as the swap animation ends, with no delay.
        showToolPanel(this.applyLayout, this.doneLayout, 2);
        // Each label's index becomes its button's id and the switch case below; "custom" at index
        // 0 frees the ratio.
        String[] cropArr = new String[]{"custom", "1:1", "2:1", "1:2", "3:2", "2:3", "4:3", "4:6", "4:5", "5:6", "5:7", "9:16", "16:9"};
        for (int id = 0; id < cropArr.length; id++) {
            View layout = getLayoutInflater().inflate(R.layout.pic_crop_layout, null);
            final Button cropButton = layout.findViewById(R.id.crop_btn);
            cropButton.setId(id);
            cropButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            cropButton.setText(cropArr[id]);
            this.cropGalleryLayout.addView(layout);
            cropButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // The id was set from the loop index, so "9:16" at index 11 lands on case 11
                    // and sets 9:16.
                    switch (cropButton.getId()) {
                        case 0:
                            ImageCrop.this.cropView.setFixedAspectRatio(false);
                            return;
                        case 1:
                            ImageCrop.this.cropView.setFixedAspectRatio(true);
                            ImageCrop.this.cropView.setAspectRatio(1, 1);
                            return;
                        case 2:
                            ImageCrop.this.cropView.setFixedAspectRatio(true);
                            ImageCrop.this.cropView.setAspectRatio(2, 1);
                            return;
                        case 3:
                            ImageCrop.this.cropView.setFixedAspectRatio(true);
                            ImageCrop.this.cropView.setAspectRatio(1, 2);
                            return;
                        case 4:
                            ImageCrop.this.cropView.setFixedAspectRatio(true);
                            ImageCrop.this.cropView.setAspectRatio(3, 2);
                            return;
                        case 5:
                            ImageCrop.this.cropView.setFixedAspectRatio(true);
                            ImageCrop.this.cropView.setAspectRatio(2, 3);
                            return;
                        case 6:
                            ImageCrop.this.cropView.setFixedAspectRatio(true);
                            ImageCrop.this.cropView.setAspectRatio(4, 3);
                            return;
                        case 7:
                            ImageCrop.this.cropView.setFixedAspectRatio(true);
                            ImageCrop.this.cropView.setAspectRatio(4, 6);
                            return;
                        case 8:
                            ImageCrop.this.cropView.setFixedAspectRatio(true);
                            ImageCrop.this.cropView.setAspectRatio(4, 5);
                            return;
                        case 9:
                            ImageCrop.this.cropView.setFixedAspectRatio(true);
                            ImageCrop.this.cropView.setAspectRatio(5, 6);
                            return;
                        case 10:
                            ImageCrop.this.cropView.setFixedAspectRatio(true);
                            ImageCrop.this.cropView.setAspectRatio(5, 7);
                            return;
                        case 11:
                            ImageCrop.this.cropView.setFixedAspectRatio(true);
                            ImageCrop.this.cropView.setAspectRatio(9, 16);
                            return;
                        case 12:
                            ImageCrop.this.cropView.setFixedAspectRatio(true);
                            ImageCrop.this.cropView.setAspectRatio(16, 9);
                            return;
                        default:
                            return;
                    }
                }
            });
        }
    }

    /**
     * Plays hideAnim on hidden and, when it ends, hides hidden and slides shown in with
     * slideInAnim.
     */
    public void hidePanel(final View hidden, final View shown) {
        hidden.startAnimation(this.hideAnim);
        // startAnimation only schedules the animation, which begins on the next drawn frame, so
        // this listener set afterwards still receives its callbacks.
        this.hideAnim.setAnimationListener(new AnimationListener() {
            public void onAnimationStart(Animation animation) {
                // Keeps hidden drawn while it animates out.
                hidden.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                hidden.setVisibility(View.GONE);
                shown.startAnimation(ImageCrop.this.slideInAnim);
                shown.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Plays showAnim on hidden and on the title. When it ends, the handler swaps hidden for shown,
     * animates both down and sets the title for the given tool. showAnim is one shared instance,
     * so a second call before the first ends replaces this listener and only the later tool's
     * title is applied.
     */
    public void showToolPanel(final View shown, final View hidden, final int tool) {
        hidden.startAnimation(this.showAnim);
        this.titleText.startAnimation(this.showAnim);
        this.showAnim.setAnimationListener(new AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                ImageCrop.this.titleText.startAnimation(ImageCrop.this.showDownAnim);
                hidden.setVisibility(View.GONE);
                shown.setVisibility(View.VISIBLE);
                shown.startAnimation(ImageCrop.this.showDownAnim);
                // Tool 2 sets its title at once; every other value sets a string resource after
                // 1000 ms, with 9 and unknown tools both getting the editor title.
                switch (tool) {
                    case 1:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // Any exception from the delayed title update, for example once
                                // the screen is gone, is swallowed.
                                try {
                                    ImageCrop.this.titleText.setText(ImageCrop.this.getString(R.string.edt_effect));
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                        return;
                    case 2:
                        ImageCrop.this.titleText.setText("CROP IMAGE");
                        return;
                    case 3:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    ImageCrop.this.titleText.setText(ImageCrop.this.getString(R.string.edt_vintage));
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                        return;
                    case 4:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    ImageCrop.this.titleText.setText(ImageCrop.this.getString(R.string.edt_frame));
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                        return;
                    case 5:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    ImageCrop.this.titleText.setText(ImageCrop.this.getString(R.string.edt_overlay));
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                        return;
                    case 6:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    ImageCrop.this.titleText.setText(ImageCrop.this.getString(R.string.edt_reset));
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                        return;
                    case 7:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    ImageCrop.this.titleText.setText(ImageCrop.this.getString(R.string.edt_border));
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                        return;
                    case 8:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    ImageCrop.this.titleText.setText(ImageCrop.this.getString(R.string.edt_orientation));
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                        return;
                    case 9:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    ImageCrop.this.titleText.setText(ImageCrop.this.getString(R.string.edt_editor));
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                        return;
                    default:
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    ImageCrop.this.titleText.setText(ImageCrop.this.getString(R.string.edt_editor));
                                } catch (Exception e) {
                                }
                            }
                        }, 1000);
                        return;
                }
            }
        });
    }

    /**
     * The activity's own AnimationListener methods do nothing; hidePanel and showToolPanel
     * register their own listeners instead.
     */
    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
    }

    /**
     * Hides the crop view and ratio row; because saveAndOpen checks the row's visibility, apply no
     * longer saves after this.
     */
    private void hideCropViews() {
        if (this.cropView.getVisibility() == View.VISIBLE) {
            this.cropView.setVisibility(View.GONE);
        }
        if (this.cropGalleryLayout.getVisibility() == View.VISIBLE) {
            this.cropGalleryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches on the tapped view's id. Ids 1, 3, 4, 5 and 8 hide the crop views and show the
     * apply panel with that tool's title, 7 only hides the crop views, and 6 hides them and asks
     * about a reset.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == 8) {
            hideCropViews();
            showToolPanel(this.applyLayout, this.doneLayout, 8);
        }
        if (id == 1) {
            hideCropViews();
            activeTool = -1;
            showToolPanel(this.applyLayout, this.doneLayout, 1);
        }
        if (id == 3) {
            hideCropViews();
            activeTool = -1;
            showToolPanel(this.applyLayout, this.doneLayout, 3);
        }
        if (id == 4) {
            hideCropViews();
            activeTool = -1;
            showToolPanel(this.applyLayout, this.doneLayout, 4);
        }
        if (id == 5) {
            hideCropViews();
            activeTool = -1;
            showToolPanel(this.applyLayout, this.doneLayout, 5);
            // No later check matches id 5, so this early return only skips those checks.
            return;
        }
        if (id == 7) {
            hideCropViews();
        }
        if (id == 6) {
            hideCropViews();
            showResetDialog("You are loosing your edited image.Do you want to reset?");
        }
    }

    /**
     * Shows a confirm dialog with reset and continue labels. Reset re-decodes imagePath on the UI
     * thread at picResolution rather than screen width and replaces the shared bitmap; with
     * picResolution 1440, a 4000 x 3000 file comes back as 1440 x 1080.
     */
    public void showResetDialog(String message) {
        final Dialog dialog = new Dialog(this);
        // A fully transparent background lets the dialog layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.pic_reset_dialog);
        TextView yesButton = dialog.findViewById(R.id.pic_dialog_yes);
        TextView noButton = dialog.findViewById(R.id.pic_dialog_no);
        yesButton.setText(getString(R.string.reset_edt));
        noButton.setText(getString(R.string.continue_edt));
        yesButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                // Holds the old bitmap only to check it before asking for a collection.
                Bitmap temp = AppUtils.currentBitmap;
                // With no path, the dialog stays open and a toast reports the invalid path.
                if (ImageCrop.this.imagePath != null) {
                    dialog.dismiss();
                    ImageCrop.this.rotation = ImageCrop.this.getExifRotation(ImageCrop.this.imagePath);
                    ImageCrop.this.computeTargetSize(ImageCrop.this.imagePath, ImageCrop.this.picResolution);
                    AppUtils.currentBitmap = ImageCrop.this.decodeScaledBitmap(ImageCrop.this.imagePath, ImageCrop.this.rotation);
                    Toast.makeText(ImageCrop.this.getApplicationContext(), "Your original image is back !!!", Toast.LENGTH_SHORT).show();
                    if (temp != null && !temp.isRecycled()) {
                        // Only a hint; the old bitmap becomes collectable once nothing else
                        // references it.
                        System.gc();
                        return;
                    }
                    return;
                }
                Toast.makeText(ImageCrop.this.getApplicationContext(), "Invalid image path.", Toast.LENGTH_SHORT).show();
            }
        });
        noButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Drops the static reference when this screen is destroyed so the bitmap can be collected,
     * unless it is already recycled.
     */
    public void onDestroy() {
        super.onDestroy();
        if (AppUtils.currentBitmap != null && !AppUtils.currentBitmap.isRecycled()) {
            AppUtils.currentBitmap = null;
            System.gc();
        }
    }

    /**
     * Writes bmp as a PNG named fileName under the external storage root, replacing any file of
     * that name, then asks the media scanner to index it. Returns true on success; errors opening
     * or writing the stream are thrown as IOException.
     */
    public boolean saveBitmap(String fileName, int quality, Bitmap bmp) throws IOException {
        String storagePath = Environment.getExternalStorageDirectory().toString() + File.separator;
        new File(storagePath).mkdirs();
        new Options().inSampleSize = 5;
        // Stored in savedPath so saveAndOpen can find the file after this returns.
        this.savedPath = storagePath + File.separator + fileName + ".png";
        File file = new File(this.savedPath);
        // An existing file is deleted and created again before writing.
        if (file.exists()) {
            try {
                file.delete();
                file.createNewFile();
            } catch (NullPointerException e) {
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else {
            file.createNewFile();
        }
        OutputStream dstStream = new BufferedOutputStream(new FileOutputStream(file));
        // PNG is lossless, so the quality argument has no effect for this format.
        bmp.compress(CompressFormat.PNG, quality, dstStream);
        dstStream.flush();
        dstStream.close();
        // The scan runs asynchronously, and the listener ignores its result.
        MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null, new MediaScanListener());
        return true;
    }

    /**
     * Shows a wait dialog and loads a fresh interstitial. When the view is the apply layout, the
     * save continues after the ad is closed or fails to load.
     */
    public void google_load(final View view) {
        this.progressDialog.show();
        this.progressDialog.setMessage("Please Wait....");
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(AppUtils.interstitialAdUnitId);
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        // loadAd is asynchronous, so the listener set right after it is in place before any
        // callback arrives.
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                if (ImageCrop.this.interstitialAd.isLoaded()) {
                    ImageCrop.this.interstitialAd.show();
                }
                // Dismissed whether or not the ad was ready to show.
                ImageCrop.this.progressDialog.dismiss();
            }

            public void onAdOpened() {
            }

            public void onAdClosed() {
                // Only the apply path continues to a save; for other views closing the ad ends the
                // flow.
                if (view == ImageCrop.this.applyLayout) {
                    ImageCrop.this.saveAndOpen();
                }
            }

            // A failed load still dismisses the dialog and goes on with the save, so apply does
            // not depend on ad delivery.
            public void onAdFailedToLoad(int errorCode) {
                ImageCrop.this.progressDialog.dismiss();
                if (view == ImageCrop.this.applyLayout) {
                    ImageCrop.this.saveAndOpen();
                }
            }

            public void onAdLeftApplication() {
            }
        });
    }


    /**
     * Saves and hands off only while the ratio row is visible. The crop becomes the shared bitmap
     * and is written under a random UUID name at quality 100. Its path and rotation then go to
     * ImageActivity before this screen finishes.
     */
    private void saveAndOpen() {
        if (this.cropGalleryLayout.getVisibility() == View.VISIBLE) {
            // copy gives a mutable ARGB_8888 bitmap that replaces the shared one.
            AppUtils.currentBitmap = this.cropView.getCroppedImage().copy(Config.ARGB_8888, true);
            try {
                saveBitmap(UUID.randomUUID().toString(), 100, AppUtils.currentBitmap);
            } catch (IOException ex) {
                // The screen stays open with the crop, so the user can apply again.
                ex.printStackTrace();
                Toast.makeText(getApplicationContext(), "Image could not be saved.", Toast.LENGTH_SHORT).show();
                return;
            }
            File imgFile = new File(this.savedPath);
            // ImageActivity starts only if the file exists, but the screen finishes either way.
            if (imgFile.exists()) {
                Uri imgUri = Uri.fromFile(imgFile);
                Intent intent = new Intent(this, ImageActivity.class);
                // The path goes through getRealPathFromUri, which falls back to the URI's own path
                // when the resolver returns no cursor.
                intent.putExtra("path", getRealPathFromUri(imgUri));
                intent.putExtra("orientation", this.rotation);
                startActivity(intent);
            }
            finish();
        }
        // These steps run in both branches, also after finish() is requested. Both showToolPanel
        // calls share showAnim, so the second call's listener wins and tool 1's title is the one
        // set.
        showToolPanel(this.doneLayout, this.applyLayout, 9);
        this.galleryButtons.startAnimation(this.hideUpAnim);
        this.galleryButtons.setVisibility(View.VISIBLE);
        hideCropViews();
        activeTool = -1;
        showToolPanel(this.doneLayout, this.applyLayout, 1);
    }

    /**
     * Requests one native app-install ad; on load it inflates the banner layout, fills it, and
     * replaces whatever the banner container held. A failed load is ignored and leaves the
     * container as it was.
     */
    public void loadBannerAd() {
        AdLoader.Builder builder = new AdLoader.Builder(this, AppSettings.nativeAdUnitId);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView) ImageCrop.this.getLayoutInflater().inflate(R.layout.photo_item_banner, null);
                ImageCrop.this.bannerContainer = ImageCrop.this.findViewById(R.id.relative_banner_ad);
                ImageCrop.this.populateAdView(ad, adView);
                ImageCrop.this.bannerContainer.removeAllViews();
                ImageCrop.this.bannerContainer.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Binds the asset views first so the getters below return them, then fills headline, body,
     * button and icon. It sets the first image only when there is one and registers the ad with
     * the view last.
     */
    private void populateAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
        List<NativeAd.Image> images = nativeAppInstallAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        adView.setNativeAd(nativeAppInstallAd);
    }
}
