package unnamed;

import android.app.Activity;

/**
 * The image editor's client of its ActivityController.
 */
public class ImageControllerClient extends ControllerClient {

    public ImageControllerClient(Activity activity, ActivityController controller) {
        super(activity, controller);
    }
}
