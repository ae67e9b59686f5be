package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * The editor's filter panel: a row of buttons "0".."22", one for each entry of the editor's
 * filter list. A button passes its index to the activity's ValueListener.
 */
public class ImageEditPanel extends EditPanel {
    /** The number of entries in ImageActivity's filterList. */
    public static final int FILTER_COUNT = 23;

    private final Activity activity;
    private final ImageView imageView;
    private final Bitmap bitmap;
    private EditPanel.Listener listener;

    public ImageEditPanel(Activity activity, ImageView imageView, Bitmap bitmap) {
        this.activity = activity;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    public void setListener(EditPanel.Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HorizontalScrollView scroll = new HorizontalScrollView(activity);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FILTER_COUNT; i++) {
            final int index = i;
            Button button = new Button(activity);
            button.setText(String.valueOf(i));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity must implement ValueListener.
                    ((ValueListener) activity).onValueChanged(index);
                }
            });
            row.addView(button);
        }
        scroll.addView(row);
        return scroll;
    }
}
