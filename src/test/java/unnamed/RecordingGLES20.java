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
 * each program's uniforms, and the deleted programs, can be read back.
 */
@Implements(GLES20.class)
public class RecordingGLES20 extends ShadowGLES20 {
    private static final Map<Integer, String> names = new HashMap<>();
    private static final Map<String, float[]> values = new HashMap<>();
    static final Set<Integer> deletedPrograms = new HashSet<>();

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
