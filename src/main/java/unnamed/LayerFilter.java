package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * Base of the filters that read a bitmap as a second texture, u_Texture1: it is uploaded on the
 * first draw and deleted with the filter.
 */
abstract class LayerFilter extends ValueFilter {
    private final Bitmap layer;
    private int layerTexture;
    private int layerHandle;

    LayerFilter(Bitmap layer, String... names) {
        super(names);
        this.layer = layer;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        layerHandle = GLES20.glGetUniformLocation(programHandle, "u_Texture1");
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        if (layerTexture == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            layerTexture = ids[0];
            // Uploaded on unit 1, so the input stays bound to unit 0.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, layerTexture);
            setTextureParameters();
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, layer, 0);
        }
        bindTexture(1, layerHandle, layerTexture);
    }

    @Override
    public void destroy() {
        super.destroy();
        GLES20.glDeleteTextures(1, new int[]{layerTexture}, 0);
        layerTexture = 0;
    }
}
