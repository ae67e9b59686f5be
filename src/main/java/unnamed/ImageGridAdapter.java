package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import photo.pencil.snapsketch.R;

/**
 * The album grid: one cell per picture with a check box that keeps the item's checked state. A
 * tap on a picture goes to the click listener with its position.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.Holder> {

    public interface ImageClickListener {
        void onItemClick(View v, int position);
    }

    private final Context context;
    private final ArrayList<ImageItem> items;
    private final ImageClickListener listener;

    /**
     * The flag is taken in the caller's form; the grid does not use it.
     */
    public ImageGridAdapter(Context context, ArrayList<ImageItem> items, boolean unused, ImageClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_image_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ImageItem item = items.get(position);
        Glide.with(context).load(item.path).apply(new RequestOptions().centerCrop()).into(holder.image);
        // The listener is dropped first so that a recycled box does not write to its old item.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(item.checked);
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                item.checked = checked;
            }
        });
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The paths of the checked pictures, in grid order.
     */
    public ArrayList<String> getSelectedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : items) {
            if (item.checked) {
                paths.add(item.path);
            }
        }
        return paths;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final CheckBox check;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.grid_image);
            check = view.findViewById(R.id.grid_check);
        }
    }
}
