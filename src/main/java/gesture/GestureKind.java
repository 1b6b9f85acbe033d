/*
 * Splits gestures into single events and continuously reported ones.
 */
package gesture;

public enum GestureKind {
    ONE_SHOT,
    CONTINUOUS
}
