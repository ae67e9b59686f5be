package unnamed;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

/**
 * A filter with several inputs: each registered source has a slot, and slot n is bound as
 * u_TextureN. It draws once it holds a new texture from every slot, at the size of slot 0.
 */
public class MultiInputFilter extends BasicFilter {
    private final List<ImageSource> sources = new ArrayList<>();
    private final List<Integer> textures = new ArrayList<>();
    private final List<Integer> samplerHandles = new ArrayList<>();
    private final BitSet received = new BitSet();

    /**
     * Makes textures from the given source fill the given slot.
     */
    public void registerFilterLocation(ImageSource source, int slot) {
        while (sources.size() <= slot) {
            sources.add(null);
            textures.add(0);
        }
        sources.set(slot, source);
    }

    @Override
    public void newTextureReady(int texture, ImageSource source, boolean newData) {
        int slot = sources.indexOf(source);
        if (slot < 0) {
            return;
        }
        textures.set(slot, texture);
        received.set(slot);
        if (slot == 0) {
            width = source.getWidth();
            height = source.getHeight();
        }
        if (received.cardinality() < sources.size()) {
            return;
        }
        received.clear();
        inputTexture = textures.get(0);
        drawFrame();
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        samplerHandles.clear();
        for (int i = 1; i < sources.size(); i++) {
            samplerHandles.add(GLES20.glGetUniformLocation(programHandle, "u_Texture" + i));
        }
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        for (int i = 1; i < sources.size(); i++) {
            bindTexture(i, samplerHandles.get(i - 1), textures.get(i));
        }
    }
}
