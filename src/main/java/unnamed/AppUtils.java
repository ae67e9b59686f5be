package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * State the screens hand to each other, and the checks that decide whether ads are loaded.
 */
public class AppUtils {
    /** The picture ImageActivity shows first. */
    public static Bitmap loadedBitmap;
    /** The picture on the crop screen. */
    public static Bitmap currentBitmap;
    /** The picture chosen in the album grid. */
    public static Bitmap selectedBitmap;
    public static String selectedImagePath;
    public static Uri selectedImageUri;
    /** Where the last sketch was saved. */
    public static String savedImagePath;
    /** "1" turns the interstitial before sharing off. */
    public static String adStatus;
    public static String interstitialAdUnitId = "interstitial";

    /** True when the active network is connected. */
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Ads are loaded only online. */
    public static boolean canLoadAds(Context context) {
        return isOnline(context);
    }
}
