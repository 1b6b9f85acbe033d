/*
 * Detects single taps and long presses with the platform GestureDetector. The callback sets
 * gestureType to TAP or LONG_TAP and raises tapped, and handleTouch then saves the event position
 * in the one point.
 */
package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.otaliastudios.cameraview.gesture.GestureFinder;

public class TapGestureController extends GestureController {
    public GestureDetector tapDetector;
    public boolean tapped;

    public TapGestureController(@NonNull GestureHost host) {
        super(host, 1);
        // The host must be a GestureFinder.Controller, or this cast throws ClassCastException.
        Context context = ((GestureFinder.Controller) host).getContext();
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tapped = true;
                gestureType = Gesture.TAP;
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                tapped = true;
                gestureType = Gesture.LONG_TAP;
            }
        });
        tapDetector.setIsLongpressEnabled(true);
    }

    @Override
    public float interpolate(float oldValue, float minValue, float maxValue) {
        // Taps carry no continuous progress, so the result is always 0.
        return 0;
    }

    public boolean handleTouch(@NonNull MotionEvent event) {
        // Each new press clears the flag, so an earlier tap is not reported again.
        if (event.getAction() == MotionEvent.ACTION_DOWN) tapped = false;
        tapDetector.onTouchEvent(event);
        // tapped stays true until the next ACTION_DOWN, so after a tap or long press every
        // following event in the sequence returns true and moves the point.
        if (tapped) {
            points[0].x = event.getX();
            points[0].y = event.getY();
            return true;
        }
        return false;
    }
}
