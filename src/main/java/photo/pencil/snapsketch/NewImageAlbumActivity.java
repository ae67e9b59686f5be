package photo.pencil.snapsketch;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.AppSettings;

/**
 * The start screen: lists the picture albums of the MediaStore by bucket name, the album with the
 * newest picture first. Tapping one opens its grid. It measures the screen for the other screens.
 */
public class NewImageAlbumActivity extends AppCompatActivity {
    /**
     * Landscape: the height is the short side, so the grid sizes its thumbnail by it.
     */
    public static boolean scaleByHeight;
    /**
     * Portrait but squarer than 3:4: the grid sizes its thumbnail by the height as well.
     */
    public static boolean scaleByHeightAlt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_list);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        AppSettings.screenWidth = metrics.widthPixels;
        AppSettings.screenHeight = metrics.heightPixels;
        scaleByHeight = metrics.widthPixels > metrics.heightPixels;
        scaleByHeightAlt = !scaleByHeight && metrics.widthPixels * 4 > metrics.heightPixels * 3;

        final ArrayList<String> albums = new ArrayList<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        while (cursor.moveToNext()) {
            if (!albums.contains(cursor.getString(0))) {
                albums.add(cursor.getString(0));
            }
        }
        cursor.close();

        ListView list = findViewById(R.id.album_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, albums));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NewImageAlbumActivity.this, NewImagePhotoActivity.class);
                intent.putExtra("albumName", albums.get(position));
                startActivityForResult(intent, 1);
            }
        });
    }
}
