package unnamed;

import android.app.Fragment;

/**
 * A panel of edit choices shown over the editor.
 */
public abstract class EditPanel extends Fragment {

    /**
     * Marks the editor side of a panel; the choices themselves go to the activity's ValueListener.
     */
    public interface Listener {
    }

    /**
     * Hides the panel.
     */
    public void close() {
        getFragmentManager().beginTransaction().hide(this).commit();
    }
}
