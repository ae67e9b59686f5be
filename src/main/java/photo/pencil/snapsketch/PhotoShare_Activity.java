package photo.pencil.snapsketch;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved picture named by the intent's data (a file Uri or a plain path) and sends it
 * on through a share chooser.
 */
public class PhotoShare_Activity extends Activity {
    private Uri pictureUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_share);

        // ImageActivity passes a file Uri for the sketch and a bare path for the filter output.
        File picture = new File(getIntent().getData().getPath());
        pictureUri = Uri.fromFile(picture);
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));

        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, pictureUri);
                startActivity(Intent.createChooser(send, getString(R.string.share_chooser)));
            }
        });
    }
}
