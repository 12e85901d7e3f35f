package stubhost;

import android.opengl.GLES10;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in for the device's OpenGL ES 1.x driver (android.opengl.GLES10, native on a
 * device): the limit query the app makes (glGetIntegerv of GL_MAX_TEXTURE_SIZE) answered as a
 * phone GPU does while an EGL context is current on the thread (the EGL stand-in,
 * com.google.android.gles_jni.EGLImpl); with no current context the call does nothing, as on a
 * device. Nothing is drawn.
 */
@Implements(GLES10.class)
public class ShadowGLES10 {

    /** The texture size limit a common phone GPU reports. */
    public static final int MAX_TEXTURE_SIZE = 4096;

    @Implementation
    protected static void glGetIntegerv(int pname, int[] params, int offset) {
        EGL10 egl = (EGL10) EGLContext.getEGL();
        if (EGL10.EGL_NO_CONTEXT.equals(egl.eglGetCurrentContext())) {
            return;
        }
        if (pname == GLES10.GL_MAX_TEXTURE_SIZE) {
            params[offset] = MAX_TEXTURE_SIZE;
        }
    }
}
