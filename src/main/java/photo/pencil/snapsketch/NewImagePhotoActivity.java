/*
 * Lists the images of one gallery album, named by the "albumName" intent extra, in a three-column
 * grid, and lets the user open one image in ImageCrop or return a set of selected paths. onCreate
 * makes the window full screen, sizes the album thumbnail, starts a native ad load, and then
 * queries MediaStore on an AsyncTask. That task's onPostExecute fills in the header, the circular
 * thumbnail and the grid. Tapping a grid item stores its path in AppUtils statics and calls
 * startCrop. The images list must be filled before any item click, because the click handler
 * indexes it by position.
 */
package photo.pencil.snapsketch;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import photo.pencil.snapsketch.sketchphotomaker.pencil.ImageCrop;

import unnamed.AppSettings;
import unnamed.AppUtils;
import unnamed.ImageGridAdapter;
import unnamed.ImageItem;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

public class NewImagePhotoActivity extends AppCompatActivity {

    /**
     * Set in onCreate and read by startCrop and the grid layout manager.
     */
    private Context activityContext;
    /**
     * Holds the same items, in the same order, as the list given to the grid adapter, so an
     * adapter position is also a valid index here.
     */
    ArrayList<ImageItem> images;
    TextView countView;
    TextView albumNameView;
    TextView selectedCountView;
    PowerManager powerManager;
    ImageView thumbView;
    ImageGridAdapter gridAdapter;
    TelephonyManager telephonyManager;
    /**
     * Sent unchanged to ImageCrop as the "picresolution" extra; as a static boolean it is false
     * until assigned.
     */
    public static boolean pictureResolution;
    private FrameLayout bannerContainer;
    ImageGridAdapter.ImageClickListener itemClickListener;
    /**
     * Shown in a toast after every item click.
     */
    String selectedText;
    private RecyclerView gridView = null;

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        // Runs on every resume, not only on first launch, so the custom enter animation is applied
        // each time the screen returns.
        overridePendingTransition(R.anim.activitychange, android.R.anim.fade_out);
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();

        setContentView(R.layout.activity_new_video_images);
        activityContext = this;

        // The listener must exist before the AsyncTask builds the adapter, because the adapter
        // receives the listener field's value at that moment.
        initItemClickListener();
        loadBannerAd();

        images = new ArrayList<>();
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        gridView = findViewById(R.id.gridview);

        // The thumbnail side is a quarter of one screen dimension, since 120/480 is 1/4. For
        // example, a width of 1080 gives 1080*120/480 = 270. Multiplying first keeps integer
        // division from losing precision.
        int screenWidth = AppSettings.screenWidth;
        int screenHeight = AppSettings.screenHeight;
        thumbView = findViewById(R.id.iv_albumThumb);
        // If either album-screen flag is set, the side is based on the screen height instead of
        // the width.
        if (NewImageAlbumActivity.scaleByHeight || NewImageAlbumActivity.scaleByHeightAlt) {
            int thumbSide = (screenHeight * 120) / 480;
            thumbView.setLayoutParams(new RelativeLayout.LayoutParams(thumbSide, thumbSide));
        } else {
            int thumbSide = (screenWidth * 120) / 480;
            thumbView.setLayoutParams(new RelativeLayout.LayoutParams(thumbSide, thumbSide));
        }

        albumNameView = findViewById(R.id.tv_albumName);
        countView = findViewById(R.id.tv_count);
        selectedCountView = findViewById(R.id.tv_selected_count);
        albumNameView.setTypeface(AppSettings.appTypeface);
        countView.setTypeface(AppSettings.appTypeface);
        selectedCountView.setTypeface(AppSettings.appTypeface);
        // The same name serves as the MediaStore bucket filter and as the header text.
        final String albumName = getIntent().getStringExtra("albumName");

        // The query runs off the main thread; onPostExecute then touches the views on the UI
        // thread.
        new AsyncTask<Void, Void, ArrayList<ImageItem>>() {
            @Override
            protected ArrayList<ImageItem> doInBackground(Void... params) {
                return queryImages(params);
            }

            @Override
            protected void onPostExecute(ArrayList<ImageItem> result) {
                updateUi(result);
            }

            protected ArrayList<ImageItem> queryImages(Void[] unused) {
                return queryAlbumImages(albumName);
            }

            protected void updateUi(final ArrayList<ImageItem> imageData) {
                // The list is replaced, not cleared, and is refilled only when the album has
                // images.
                images = new ArrayList<>();
                albumNameView.setText(albumName);
                int size = imageData.size();
                countView.setText("" + size + " Picture(s)");
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // For an empty album the grid is hidden and gridAdapter stays null, so the select
                // button only shows its toast.
                if (size < 1) {
                    gridView.setVisibility(View.GONE);
                }
                else {
                    // Loads the first item, which is the newest by DATE_TAKEN, center-cropped,
                    // with an error drawable if loading fails.
                    Glide.with(getApplicationContext()).asBitmap().load(imageData.get(0).path).apply(new RequestOptions().centerCrop().error(R.drawable.error_image))
                            .into(new BitmapImageViewTarget(thumbView){
                                @Override
                                public void setResource(Bitmap bitmap) {
                                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
                                    circularBitmapDrawable.setCircular(true);
                                    thumbView.setImageDrawable(circularBitmapDrawable);
                                }



                            });
                    images.addAll(imageData);
                    gridAdapter = new ImageGridAdapter(NewImagePhotoActivity.this, imageData, false,itemClickListener);
                    gridView.setLayoutManager(new GridLayoutManager(activityContext, 3));
                    gridView.setAdapter(gridAdapter);
                    gridView.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
        findViewById(R.id.rlGetSelected).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result carries the selected paths under "paths" with RESULT_OK; with none
                // selected, or no grid yet, a toast is shown and the screen stays open.
                ArrayList<String> paths = gridAdapter == null ? new ArrayList<String>() : gridAdapter.getSelectedPaths();
                if (paths.isEmpty()) {
                    Toast.makeText(NewImagePhotoActivity.this, "must select atleast One Image", Toast.LENGTH_SHORT).show();
                }
                else {
                    Intent intent = new Intent();
                    intent.putExtra("paths", paths);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    private void initItemClickListener() {


        // Handles a tap on one grid item by starting a crop of that image, not by toggling
        // selection.
        itemClickListener = new ImageGridAdapter.ImageClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // The path goes into a static field because startCrop reads it from there, not
                // from a parameter.
                AppUtils.selectedImagePath = images.get(position).path;

                try {
                    // Decodes the whole file only to log the result; any exception is ignored so
                    // the crop still starts.
                    Log.e("pass", "" + (BitmapFactory.decodeFile(AppUtils.selectedImagePath)));
                } catch (Exception e) {
                }
                startCrop();

                Toast.makeText(NewImagePhotoActivity.this, "" + selectedText, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Returns the images whose bucket name equals albumName, newest first. If the query returns
     * null, getCount throws and the catch turns that into an empty list. Any other exception
     * returns whatever was collected so far.
     */
    private ArrayList<ImageItem> queryAlbumImages(String albumName) {
       ArrayList<ImageItem> albumImages = new ArrayList<>();
        try {
            final String orderBy = MediaStore.Images.Media.DATE_TAKEN + " DESC";
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{albumName}, orderBy);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    // Column 1 of the default projection is taken as the file path; the File is
                    // built only to get the file name.
                    String photoPath = cursor.getString(1);
                    File file = new File(photoPath);
                    albumImages.add(new ImageItem(photoPath, true, file.getName(),true));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return albumImages;
    }
    public void onDestroy() {
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }
    public void onClick(View view) {
        int id = view.getId();
    }
    /**
     * Turns the selected path into a file Uri and launches ImageCrop with request code 300. The
     * Uri's getPath is the same path. If no path is set, only a toast is shown.
     */
    public void startCrop() {
        Intent intent;
        Uri imageUri = null;
        if (AppUtils.selectedImagePath != null) {
            imageUri = Uri.fromFile(new File(AppUtils.selectedImagePath));
                Log.e("set_data", imageUri + "");
                AppUtils.selectedImageUri = imageUri;
                String path = AppUtils.selectedImageUri.getPath();
                String[] toolTitle = {"CROP"};
                intent = new Intent(activityContext, ImageCrop.class);
                intent.putExtra("path", path);
                intent.putExtra("picresolution", pictureResolution);
                intent.putExtra("tool_title", toolTitle);
                // Request code 300 identifies the crop result.
                startActivityForResult(intent, 300);
                try {
                    // Runs after the crop launch and reads the full image into a static; if it
                    // throws IOException, the previous bitmap is kept.
                    AppUtils.selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        // imageUri is still null only when no path was selected.
        if (imageUri == null) {
            Toast.makeText(activityContext, "home_gallery_cannot_receive_image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * init banner ad
     */
    public void loadBannerAd() {

        // Builds a loader for native app-install ads using the unit id from AppSettings, with no
        // banner size involved.
        AdLoader.Builder builder = new AdLoader.Builder(this, AppSettings.nativeAdUnitId);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd appInstallAd) {
                NativeAppInstallAdView adView = (NativeAppInstallAdView) getLayoutInflater()
                        .inflate(R.layout.photo_item_banner, null);
                // The container is looked up when the ad arrives. Clearing it first means a later
                // load replaces the earlier ad instead of stacking on it.
                bannerContainer = findViewById(R.id.relative_banner_ad);
                populateAdView(appInstallAd, adView);
                bannerContainer.removeAllViews();
                bannerContainer.addView(adView);
            }
        });


        // A failed load is ignored, so the container keeps whatever the layout gave it.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };
        // Only one request is sent, and the ad is shown from the app-install callback.
        AdLoader adLoader = builder.withAdListener(adListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view so the SDK knows which child shows which asset,
     * and then fills in the text and images. setNativeAd comes last, after all views are
     * registered.
     */
    private void populateAdView(NativeAppInstallAd appInstallAd, NativeAppInstallAdView adView) {
        //Get the view.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setImageView(adView.findViewById(R.id.appinstall_image));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(appInstallAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(appInstallAd.getBody());
        ((Button) adView.getCallToActionView()).setText(appInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(appInstallAd.getIcon().getDrawable());

        // This local list of ad images hides the activity's images field inside this method.
        List<NativeAd.Image> images = appInstallAd.getImages();
        // An ad may carry no images; when it has several, only the first is shown.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        //Assign native ad object to the native view.
        adView.setNativeAd(appInstallAd);
    }
}
