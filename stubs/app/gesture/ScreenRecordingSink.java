// Stand-in for a UXCam SDK internal (its screen recording's gesture sink; obfuscated in the SDK, named here as the
// project's decompiled dispatcher d_2 names it; the SDK is not served). UXCam records nothing here, so no sink exists.
package app.gesture;

import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

public final class ScreenRecordingSink {
    public final Listener gestureListener = new Listener();
    public GestureDetector gestureDetector;
    public ScaleGestureDetector scaleGestureDetector;

    private ScreenRecordingSink() {}

    /** Hears taps, double taps and pinches; records none of them. */
    public static final class Listener extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return false;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
