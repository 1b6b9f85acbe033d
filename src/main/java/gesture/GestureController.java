/*
 * Base for touch-gesture controllers. It holds the gesture type, a pointer array sized by the
 * subclass and a started flag. It also maps gesture progress into a bounded value through the
 * subclass's interpolate.
 */
package gesture;

import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

public abstract class GestureController {
    @VisibleForTesting
    public Gesture gestureType;

    public interface GestureHost {}

    public PointF[] points;
    public boolean started;

    public GestureController(@NonNull GestureHost host, int pointersNumber) {
        points = new PointF[pointersNumber];
        for (int i = 0; i < pointersNumber; i++) {
            points[i] = new PointF(0, 0);
        }
    }

    public abstract float interpolate(float old, float min, float max);

    public final float clampWithTolerance(float input, float min, float max) {
        float output = interpolate(input, min, max);
        if(output < min) output = min;
        if(output > max) output = max;

        // Let's allow 2 percent of tolerance
        float diff = (max - min) / 50;
        diff /= 2; // half top, half bottom
        // With min 0 and max 100, diff is 1, so input 50 with output 50.8 returns 50, while output
        // 52 is returned as 52.
        if(output >= input - diff && output <= input + diff) {
            // Return the input so it remains the same.
            return input;
        } else {
            return output;
        }
    }
}
