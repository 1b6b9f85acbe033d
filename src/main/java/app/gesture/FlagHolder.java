/*
 * Mutable holder for a single boolean flag, starting false.
 */
package app.gesture;

public final class FlagHolder {
    public boolean enabled = false;

    public FlagHolder() {
    }
}
