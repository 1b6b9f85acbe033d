/*
 * Recognises two-finger pinches with the platform ScaleGestureDetector and records both pointer
 * positions while a pinch is active. The latest scale factor becomes progress, which interpolate
 * applies across a value range.
 */
package gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.gesture.GestureFinder;

public class ScaleGestureController extends GestureController {
    public boolean scaling;
    public float scaleProgress = 0;
    public ScaleGestureDetector scaleDetector;

    public ScaleGestureController(@NonNull GestureHost host) {
        super(host, 2);
        gestureType = Gesture.PINCH;
        // The host must be a GestureFinder.Controller, or this cast throws ClassCastException.
        Context context = ((GestureFinder.Controller) host).getContext();
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        scaling = true;
                        // Progress is twice the scale change: a factor of 1.1 gives 0.2, and 0.9
                        // gives -0.2.
                        scaleProgress = (detector.getScaleFactor() - 1f) * 2f;
                        return true;
                    }
                });
        // Turning off quick scale limits scaling to two-pointer pinches.
        scaleDetector.setQuickScaleEnabled(false);
    }

    @Override
    public float interpolate(float oldValue, float minValue, float maxValue) {
        // With progress 0.2 over a range of 0 to 10, an old value of 3 becomes 5.
        return oldValue + scaleProgress * (maxValue - minValue);
    }

    public boolean handleTouch(@NonNull MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) scaling = false;
        scaleDetector.onTouchEvent(event);
        // scaling stays true until the next ACTION_DOWN, so later events of the same touch
        // sequence also return true and update the points.
        if (scaling) {
            points[0].x = event.getX(0);
            points[0].y = event.getY(0);
            // The second point is updated only while a second pointer exists.
            if (event.getPointerCount() > 1) {
                points[1].x = event.getX(1);
                points[1].y = event.getY(1);
            }
            return true;
        }
        return false;
    }
}
