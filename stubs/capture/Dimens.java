// Stand-in for a UXCam SDK internal (its screen-recording encoder; obfuscated in the SDK, named here as the
// project's decompiled dispatcher DispatchRunnable names it; the SDK is not served). UXCam records nothing here,
// so no recording runs and these hold only the values the dispatcher reads and writes.
package capture;

import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import app.gesture.Callback;
import java.util.ArrayList;
import java.util.List;

public final class Dimens {
    public static int frameDivisor = 1;

    public int width;
    public int height;
    public int bitRate;
    public final EglHolder eglHolder = new EglHolder();
    public final List<Callback> callbacks = new ArrayList<>();

    public void prepare() {
    }

    public void encodeFrame(long frameDuration) {
    }

    public void finish(boolean success) {
    }

    public void release() {
    }

    public static final class EglHolder {
        public EGLDisplay display;
        public EGLSurface surface;
        public EGLContext eglContext;

        public static void checkEglError(String operation) {
        }
    }
}
