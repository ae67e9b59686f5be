package unnamed;

/**
 * The input side of the GPU pipeline: receives the texture that an ImageSource has drawn.
 */
public interface TextureTarget {
    /**
     * Called on the GL thread with the source's texture; newData is true when its content changed.
     */
    void newTextureReady(int texture, ImageSource source, boolean newData);
}
