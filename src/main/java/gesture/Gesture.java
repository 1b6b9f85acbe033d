package gesture;

import androidx.annotation.NonNull;

/**
 * Defines touch gestures that CameraView can handle and assign
 * an action to.
 */
public enum Gesture {
    PINCH(GestureKind.CONTINUOUS),
    TAP(GestureKind.ONE_SHOT),
    LONG_TAP(GestureKind.ONE_SHOT),
    SCROLL_HORIZONTAL(GestureKind.CONTINUOUS),
    SCROLL_VERTICAL(GestureKind.CONTINUOUS);

    private GestureKind type;

    Gesture(@NonNull GestureKind type) {
        this.type = type;
    }

    /**
     * A gesture fits a mask of its own kind, and the NONE mask accepts every gesture.
     */
    public boolean isAssignableTo(@NonNull GestureMask mask) {
        return mask == GestureMask.NONE || mask.type() == type;
    }
}
