package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/**
 * Host stand-in for the framework's EGL context handle (the framework's class makes a native
 * GLImpl, which doesn't load on the JVM, for every context, EGL10.EGL_NO_CONTEXT included). A
 * context here is its handle from the EGL stand-in (EGLImpl); equal handles are the same context.
 * There is no GL10 renderer on the host, so getGL() gives none.
 */
public class EGLContextImpl extends EGLContext {

    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).mEGLContext == mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}
