package unnamed;

import android.content.Context;

public class ClassicSketchFilter extends SketchFilterOption {

    public ClassicSketchFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        // The light sketch mode: pencil lines over soft levels with a 0.35 grey tint.
        filter = new SketchFilter(context, false);
        return filter;
    }
}
