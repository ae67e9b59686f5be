package unnamed;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A one-pass GPU filter: draws its input texture with its fragment shader into its own framebuffer
 * texture of the input's size and hands that texture to its targets. The base shader copies the
 * input unchanged; subclasses replace getFragmentShader and add uniforms through the two hooks.
 */
public class BasicFilter extends ImageSource implements TextureTarget {
    /**
     * A full-screen triangle strip: x, y, then s, t for each corner.
     */
    private static final FloatBuffer QUAD = ByteBuffer.allocateDirect(16 * 4)
            .order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(new float[]{-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1});
    private static final String VERTEX_SHADER = "attribute vec4 a_Position;\n" +
            "attribute vec2 a_TexCoord;\n" +
            "varying vec2 v_TexCoord;\n" +
            "void main(){\n  v_TexCoord = a_TexCoord;\n  gl_Position = a_Position;\n}\n";

    protected int programHandle;
    /**
     * The texture bound as u_Texture0 on the next draw.
     */
    protected int inputTexture;
    private int positionHandle;
    private int texCoordHandle;
    private int textureHandle;
    private int frameBuffer;
    private int frameWidth;
    private int frameHeight;

    @Override
    public void newTextureReady(int texture, ImageSource source, boolean newData) {
        inputTexture = texture;
        width = source.getWidth();
        height = source.getHeight();
        drawFrame();
    }

    @Override
    public void drawFrame() {
        if (programHandle == 0) {
            programHandle = GLES20.glCreateProgram();
            GLES20.glAttachShader(programHandle, compile(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
            GLES20.glAttachShader(programHandle, compile(GLES20.GL_FRAGMENT_SHADER, getFragmentShader()));
            GLES20.glLinkProgram(programHandle);
            initShaderHandles();
        }
        if (frameBuffer == 0 || frameWidth != width || frameHeight != height) {
            makeFrameBuffer();
        }
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(programHandle);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        passShaderValues();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        passTexture(texture, true);
    }

    /**
     * Looks up the attribute and uniform locations of the linked program.
     */
    protected void initShaderHandles() {
        positionHandle = GLES20.glGetAttribLocation(programHandle, "a_Position");
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, "a_TexCoord");
        textureHandle = GLES20.glGetUniformLocation(programHandle, "u_Texture0");
    }

    /**
     * Sends the quad and binds the input texture to unit 0; subclasses then send their uniforms.
     */
    protected void passShaderValues() {
        QUAD.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 16, QUAD);
        GLES20.glEnableVertexAttribArray(positionHandle);
        QUAD.position(2);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 16, QUAD);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        bindTexture(0, textureHandle, inputTexture);
    }

    /**
     * Binds a texture to the given unit and points the sampler uniform at it.
     */
    protected static void bindTexture(int unit, int samplerHandle, int texture) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(samplerHandle, unit);
    }

    protected String getFragmentShader() {
        return "precision mediump float;\n" +
                "uniform sampler2D u_Texture0;\n" +
                "varying vec2 v_TexCoord;\n" +
                "void main(){\n  gl_FragColor = texture2D(u_Texture0, v_TexCoord);\n}\n";
    }

    /**
     * Does nothing here; filters with parameters override it.
     */
    public void setParameter(String key, float value) {
    }

    @Override
    public void destroy() {
        super.destroy();
        GLES20.glDeleteProgram(programHandle);
        GLES20.glDeleteFramebuffers(1, new int[]{frameBuffer}, 0);
        GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        programHandle = 0;
        frameBuffer = 0;
        texture = 0;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /**
     * (Re)creates the output texture at the current size and attaches it to the framebuffer.
     */
    private void makeFrameBuffer() {
        int[] ids = new int[1];
        if (frameBuffer == 0) {
            GLES20.glGenFramebuffers(1, ids, 0);
            frameBuffer = ids[0];
            GLES20.glGenTextures(1, ids, 0);
            texture = ids[0];
        }
        frameWidth = width;
        frameHeight = height;
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        setTextureParameters();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture, 0);
    }

    /**
     * Linear filtering and edge clamping for the texture bound to GL_TEXTURE_2D.
     */
    static void setTextureParameters() {
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
    }
}
