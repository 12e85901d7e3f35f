package com.google.android.gles_jni;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Host stand-in for the device's EGL driver behind EGL10 (the framework's EGLImpl is native and
 * doesn't load on the JVM). javax.microedition.khronos.egl.EGLContext.getEGL(), which Robolectric
 * never instruments, creates this class, so it takes the framework's name and comes first on the
 * test class path. It answers as a phone's GPU does for the calls the app makes (the print
 * previews' getGLESTextureLimitEqualAboveLollipop): one default display at EGL 1.4, one RGB
 * config (level 0, window and pbuffer surfaces), pbuffer surfaces and contexts as handles, the
 * context made current per thread (stubhost.ShadowGLES10 asks for it), and eglGetError. Nothing
 * is drawn: window and pixmap surfaces, buffer swaps and copies fail with EGL_BAD_NATIVE_WINDOW /
 * EGL_BAD_NATIVE_PIXMAP as on a device given no native window.
 */
public class EGLImpl implements EGL10 {

    private static final long DISPLAY = 1;
    private static long nextHandle = 100;
    private static final Set<Long> surfaces = new HashSet<>();
    private static final Set<Long> contexts = new HashSet<>();
    private static int initCount;
    private static final ThreadLocal<Integer> error = ThreadLocal.withInitial(() -> EGL_SUCCESS);
    private static final ThreadLocal<EGLContext> currentContext = new ThreadLocal<>();
    private static final ThreadLocal<EGLSurface> currentSurface = new ThreadLocal<>();

    public EGLImpl() {
    }

    @Override
    public synchronized EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return new EGLDisplayImpl(nativeDisplay == EGL_DEFAULT_DISPLAY ? DISPLAY : 0);
    }

    @Override
    public synchronized boolean eglInitialize(EGLDisplay display, int[] version) {
        if (!isDisplay(display)) {
            return fail(EGL_BAD_DISPLAY);
        }
        initCount++;
        if (version != null) {
            version[0] = 1;
            version[1] = 4;
        }
        return ok();
    }

    @Override
    public synchronized boolean eglTerminate(EGLDisplay display) {
        if (!isDisplay(display)) {
            return fail(EGL_BAD_DISPLAY);
        }
        initCount = 0;
        return ok();
    }

    @Override
    public String eglQueryString(EGLDisplay display, int name) {
        if (!ready(display)) {
            return null;
        }
        ok();
        switch (name) {
            case EGL_VENDOR:
                return "Android";
            case EGL_VERSION:
                return "1.4 Android META-EGL";
            case EGL_EXTENSIONS:
                return "";
            default:
                fail(EGL_BAD_PARAMETER);
                return null;
        }
    }

    @Override
    public synchronized boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
        if (!ready(display)) {
            return false;
        }
        // The one config: RGB colour buffer, level 0, window and pbuffer surfaces.
        boolean matches = true;
        for (int i = 0; attribs != null && i + 1 < attribs.length && attribs[i] != EGL_NONE; i += 2) {
            int value = attribs[i + 1];
            // Only the colour buffer type, level and surface type are checked; any other attribute
            // still matches, such as a red size above the config's 8 bits. A device's EGL would
            // leave out configs that fall short of a requested size.
            if (attribs[i] == EGL_COLOR_BUFFER_TYPE && value != EGL_RGB_BUFFER
                    || attribs[i] == EGL_LEVEL && value != 0
                    || attribs[i] == EGL_SURFACE_TYPE && (value & ~(EGL_PBUFFER_BIT | EGL_WINDOW_BIT)) != 0) {
                matches = false;
            }
        }
        return configs(matches ? 1 : 0, configs, size, count);
    }

    @Override
    public synchronized boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) {
        return ready(display) && configs(1, configs, size, count);
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
        if (!ready(display)) {
            return false;
        }
        switch (attribute) {
            case EGL_RED_SIZE:
            case EGL_GREEN_SIZE:
            case EGL_BLUE_SIZE:
            case EGL_ALPHA_SIZE:
                value[0] = 8;
                break;
            case EGL_DEPTH_SIZE:
                value[0] = 24;
                break;
            case EGL_STENCIL_SIZE:
                value[0] = 8;
                break;
            case EGL_COLOR_BUFFER_TYPE:
                value[0] = EGL_RGB_BUFFER;
                break;
            case EGL_SURFACE_TYPE:
                value[0] = EGL_PBUFFER_BIT | EGL_WINDOW_BIT;
                break;
            case EGL_LEVEL:
                value[0] = 0;
                break;
            default:
                return fail(EGL_BAD_ATTRIBUTE);
        }
        return ok();
    }

    @Override
    public synchronized EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) {
        if (!ready(display) || config == null) {
            fail(EGL_BAD_CONFIG);
            return EGL_NO_CONTEXT;
        }
        long handle = nextHandle++;
        contexts.add(handle);
        ok();
        return new EGLContextImpl(handle);
    }

    @Override
    public synchronized EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) {
        if (!ready(display) || config == null) {
            fail(EGL_BAD_CONFIG);
            return EGL_NO_SURFACE;
        }
        long handle = nextHandle++;
        surfaces.add(handle);
        ok();
        return new EGLSurfaceImpl(handle);
    }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribs) {
        fail(EGL_BAD_NATIVE_WINDOW);
        return EGL_NO_SURFACE;
    }

    @Override
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribs) {
        fail(EGL_BAD_NATIVE_PIXMAP);
        return EGL_NO_SURFACE;
    }

    @Override
    public synchronized boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {
        if (context == null || EGL_NO_CONTEXT.equals(context)) {
            currentContext.remove();
            currentSurface.remove();
            return ok();
        }
        if (!ready(display)) {
            return false;
        }
        if (!contexts.contains(((EGLContextImpl) context).mEGLContext)) {
            return fail(EGL_BAD_CONTEXT);
        }
        if (!(draw instanceof EGLSurfaceImpl) || !surfaces.contains(((EGLSurfaceImpl) draw).mEGLSurface)
                || !(read instanceof EGLSurfaceImpl) || !surfaces.contains(((EGLSurfaceImpl) read).mEGLSurface)) {
            return fail(EGL_BAD_SURFACE);
        }
        currentContext.set(context);
        currentSurface.set(draw);
        return ok();
    }

    @Override
    public synchronized boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        // The handle is dropped at once even when the surface is current, whereas EGL waits to
        // destroy a current surface until it is no longer current.
        boolean known = surface instanceof EGLSurfaceImpl && surfaces.remove(((EGLSurfaceImpl) surface).mEGLSurface);
        return known ? ok() : fail(EGL_BAD_SURFACE);
    }

    @Override
    public synchronized boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        // The handle is dropped at once even when this context is current, so eglGetCurrentContext
        // gives EGL_NO_CONTEXT right after. EGL keeps a current context alive until it is
        // released.
        boolean known = context instanceof EGLContextImpl && contexts.remove(((EGLContextImpl) context).mEGLContext);
        return known ? ok() : fail(EGL_BAD_CONTEXT);
    }

    @Override
    public synchronized EGLContext eglGetCurrentContext() {
        EGLContext context = currentContext.get();
        return context != null && contexts.contains(((EGLContextImpl) context).mEGLContext) ? context : EGL_NO_CONTEXT;
    }

    @Override
    public synchronized EGLDisplay eglGetCurrentDisplay() {
        return EGL_NO_CONTEXT.equals(eglGetCurrentContext()) ? EGL_NO_DISPLAY : new EGLDisplayImpl(DISPLAY);
    }

    @Override
    public synchronized EGLSurface eglGetCurrentSurface(int readdraw) {
        EGLSurface surface = currentSurface.get();
        return surface == null ? EGL_NO_SURFACE : surface;
    }

    @Override
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {
        // Every attribute fails here, whereas EGL answers context attributes such as
        // EGL_CONFIG_ID.
        return fail(EGL_BAD_ATTRIBUTE);
    }

    @Override
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {
        // Every attribute fails here, whereas EGL reports a surface's EGL_WIDTH and EGL_HEIGHT.
        return fail(EGL_BAD_ATTRIBUTE);
    }

    @Override
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        // This fails even for a pbuffer surface. For a pbuffer, EGL treats a swap as having no
        // effect and returns true without an error.
        return fail(EGL_BAD_SURFACE);
    }

    @Override
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
        return fail(EGL_BAD_NATIVE_PIXMAP);
    }

    @Override
    public int eglGetError() {
        int last = error.get();
        error.set(EGL_SUCCESS);
        return last;
    }

    @Override
    public boolean eglReleaseThread() {
        currentContext.remove();
        currentSurface.remove();
        return ok();
    }

    @Override
    public boolean eglWaitGL() {
        return ok();
    }

    @Override
    public boolean eglWaitNative(int engine, Object bindTarget) {
        return ok();
    }

    private static boolean configs(int found, EGLConfig[] configs, int size, int[] count) {
        if (configs != null && size > 0 && found > 0) {
            configs[0] = new EGLConfigImpl(1);
        }
        if (count != null) {
            count[0] = configs == null ? found : Math.min(found, size);
        }
        return ok();
    }

    private static boolean isDisplay(EGLDisplay display) {
        return display instanceof EGLDisplayImpl && ((EGLDisplayImpl) display).mEGLDisplay == DISPLAY;
    }

    private static boolean ready(EGLDisplay display) {
        if (!isDisplay(display)) {
            return fail(EGL_BAD_DISPLAY);
        }
        return initCount > 0 || fail(EGL_NOT_INITIALIZED);
    }

    private static boolean ok() {
        error.set(EGL_SUCCESS);
        return true;
    }

    private static boolean fail(int code) {
        error.set(code);
        return false;
    }
}
