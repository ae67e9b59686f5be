package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter built from other filters. An input texture goes to every initial filter; the terminal
 * filter targets the group, whose output then leaves with the group itself as its source, so a
 * group can fill a MultiInputFilter slot. Destroying the group destroys every registered filter.
 */
public class GroupFilter extends BasicFilter {
    private final List<BasicFilter> initialFilters = new ArrayList<>();
    private final List<BasicFilter> terminalFilters = new ArrayList<>();
    private final List<BasicFilter> filters = new ArrayList<>();

    protected void registerInitialFilter(BasicFilter filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    protected void registerFilter(BasicFilter filter) {
        filters.add(filter);
    }

    protected void registerTerminalFilter(BasicFilter filter) {
        terminalFilters.add(filter);
        filters.add(filter);
    }

    @Override
    public void newTextureReady(int texture, ImageSource source, boolean newData) {
        if (terminalFilters.contains(source)) {
            this.texture = texture;
            width = source.getWidth();
            height = source.getHeight();
            passTexture(texture, newData);
        } else {
            for (BasicFilter filter : initialFilters) {
                filter.newTextureReady(texture, source, newData);
            }
        }
    }

    /**
     * Hands the last output on again; the group draws through its filters only.
     */
    @Override
    public void drawFrame() {
        passTexture(texture, false);
    }

    @Override
    public void destroy() {
        for (BasicFilter filter : filters) {
            filter.destroy();
        }
        // The output texture belongs to the terminal filter, destroyed above.
        texture = 0;
        super.destroy();
    }
}
