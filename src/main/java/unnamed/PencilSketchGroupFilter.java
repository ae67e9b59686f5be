/*
 * Supplies a PencilFilter with its built-in defaults; the context is accepted but not passed on.
 */
package unnamed;

import android.content.Context;

public class PencilSketchGroupFilter extends SketchFilterOption {

    public PencilSketchGroupFilter(Context context) {
        filter = createFilter(context);
    }

    @Override
    public BasicFilter createFilter(Context context) {
        filter = new PencilFilter();
        return filter;
    }
}
