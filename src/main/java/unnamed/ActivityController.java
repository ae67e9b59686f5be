package unnamed;

import android.app.Activity;

/**
 * Ties a screen to the listener that receives its chosen values.
 */
public class ActivityController {
    private final Activity activity;
    private final ValueListener listener;

    public ActivityController(Activity activity, ValueListener listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
