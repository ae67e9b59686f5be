package unnamed;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The renderer of a FastImageProcessingView: while started, every frame draws each source, which
 * hands its texture down its filters to the outputs. Released filters are destroyed on the GL
 * thread at the next frame.
 */
public class FilterPipeline implements GLSurfaceView.Renderer {
    private final List<ImageSource> sources = new CopyOnWriteArrayList<>();
    private final List<BasicFilter> released = new CopyOnWriteArrayList<>();
    private volatile boolean started;

    public void addSource(ImageSource source) {
        sources.add(source);
    }

    public void start() {
        started = true;
    }

    public void pause() {
        started = false;
    }

    public void releaseFilter(BasicFilter filter) {
        released.add(filter);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        for (BasicFilter filter : released) {
            filter.destroy();
            released.remove(filter);
        }
        if (started) {
            for (ImageSource source : sources) {
                source.drawFrame();
            }
        }
    }
}
