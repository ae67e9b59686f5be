/*
 * Holds a screen's activity and its ActivityController in final fields for its subclasses, which
 * cannot replace them later.
 */
package unnamed;

import android.app.Activity;

/**
 * A screen's client of its ActivityController.
 */
public abstract class ControllerClient {
    protected final Activity activity;
    protected final ActivityController controller;

    protected ControllerClient(Activity activity, ActivityController controller) {
        this.activity = activity;
        this.controller = controller;
    }
}
