package unnamed;

import android.graphics.Bitmap;

/**
 * Pencil sketch of a picture: grayscale, inverted, box-blurred, then colour-dodged over the
 * grayscale, so flat areas turn white and edges stay as dark strokes.
 */
public class PencilSketchEffect {

    /**
     * Returns a new opaque ARGB_8888 bitmap of the same size holding the sketch of source.
     */
    public Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);

        // Luma of every pixel, and its inverse as the layer to blur.
        int[] gray = new int[pixels.length];
        int[] inverted = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            gray[i] = (((p >> 16) & 0xff) * 299 + ((p >> 8) & 0xff) * 587 + (p & 0xff) * 114) / 1000;
            inverted[i] = 255 - gray[i];
        }

        // The blur radius follows the picture size: 2 px for 60 px, 20 px for 600 px.
        int radius = Math.max(1, Math.min(width, height) / 30);
        int[] blurred = boxBlur(boxBlur(inverted, width, height, radius, 1, width),
                height, width, radius, width, 1);

        for (int i = 0; i < pixels.length; i++) {
            int blend = blurred[i];
            int value = blend == 255 ? 255 : Math.min(255, (gray[i] << 8) / (255 - blend));
            pixels[i] = 0xff000000 | (value << 16) | (value << 8) | value;
        }
        Bitmap sketch = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        sketch.setPixels(pixels, 0, width, 0, 0, width, height);
        return sketch;
    }

    /**
     * One pass of a box blur along lines of the given length. A line starts every lineStep
     * values and its neighbours are step apart; reads past either end repeat the end value.
     */
    private static int[] boxBlur(int[] in, int length, int lines, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        int window = radius + radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int sum = 0;
            for (int i = -radius; i <= radius; i++) {
                sum += in[start + Math.min(length - 1, Math.max(i, 0)) * step];
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = sum / window;
                sum += in[start + Math.min(length - 1, i + radius + 1) * step]
                        - in[start + Math.max(0, i - radius) * step];
            }
        }
        return out;
    }
}
