package unnamed;

/**
 * One picture of the album grid: its file path and whether its check box is checked.
 */
public class ImageItem {
    public String path;
    public boolean checked;

    /**
     * The name and the last flag are taken in the caller's form; the grid does not use them.
     */
    public ImageItem(String path, boolean checked, String name, boolean unused) {
        this.path = path;
        this.checked = checked;
    }
}
