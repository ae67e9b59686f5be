package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The output side of the GPU pipeline: something that draws a texture of its own size and hands it
 * to its targets. Targets may be added and removed from the UI thread while the GL thread draws.
 */
public abstract class ImageSource {
    private final List<TextureTarget> targets = new CopyOnWriteArrayList<>();
    protected int texture;
    protected int width;
    protected int height;

    public void addTarget(TextureTarget target) {
        if (!targets.contains(target)) {
            targets.add(target);
        }
    }

    public void removeTarget(TextureTarget target) {
        targets.remove(target);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Draws this source's frame on the GL thread and hands it to the targets.
     */
    public abstract void drawFrame();

    /**
     * Hands the given texture to every target, with this object as its source.
     */
    protected void passTexture(int texture, boolean newData) {
        for (TextureTarget target : targets) {
            target.newTextureReady(texture, this, newData);
        }
    }

    /**
     * Releases the GL objects (on the GL thread) and forgets the targets.
     */
    public void destroy() {
        targets.clear();
    }
}
