package unnamed;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Robolectric's GLES20 shadow, plus a distinct location per uniform so that the values sent to
 * each program's uniforms, the texture on unit 0 at each program's draw, and the deleted programs,
 * can be read back.
 */
@Implements(GLES20.class)
public class RecordingGLES20 extends ShadowGLES20 {
    private static final Map<Integer, String> names = new HashMap<>();
    private static final Map<String, float[]> values = new HashMap<>();
    static final Set<Integer> deletedPrograms = new HashSet<>();
    private static final Map<Integer, Integer> boundTextures = new HashMap<>();
    private static int activeUnit;
    private static int program;
    /** The texture bound to unit 0 when each program last drew. */
    static final Map<Integer, Integer> drawnInputs = new HashMap<>();

    @Implementation
    protected static void glActiveTexture(int texture) {
        activeUnit = texture - GLES20.GL_TEXTURE0;
    }

    @Implementation
    protected static void glBindTexture(int target, int texture) {
        boundTextures.put(activeUnit, texture);
    }

    @Implementation
    protected static void glUseProgram(int program) {
        RecordingGLES20.program = program;
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        drawnInputs.put(program, boundTextures.get(0));
    }

    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        names.put(names.size() + 1, program + ":" + name);
        return names.size();
    }

    @Implementation
    protected static void glUniform1f(int location, float x) {
        values.put(names.get(location), new float[]{x});
    }

    @Implementation
    protected static void glUniform3f(int location, float x, float y, float z) {
        values.put(names.get(location), new float[]{x, y, z});
    }

    @Implementation
    protected static void glDeleteProgram(int program) {
        deletedPrograms.add(program);
    }

    /** The last value the filter's program received for the uniform. */
    static float[] uniform(BasicFilter filter, String name) {
        return values.get(filter.programHandle + ":" + name);
    }
}
