/*
 * Defines paired start and stop notifications that an implementer must handle.
 */
package app.gesture;

public interface Callback {
    void onStart();

    void onStop();
}
