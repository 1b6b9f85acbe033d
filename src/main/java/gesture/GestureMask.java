package gesture;

import androidx.annotation.NonNull;

/**
 * An action that a gesture can be mapped to, with the kind of gesture it accepts. NONE stands for
 * "no action" and accepts every gesture (see Gesture.isAssignableTo).
 */
public enum GestureMask {
    NONE(GestureKind.ONE_SHOT);

    private final GestureKind type;

    GestureMask(@NonNull GestureKind type) {
        this.type = type;
    }

    @NonNull
    GestureKind type() {
        return type;
    }
}
