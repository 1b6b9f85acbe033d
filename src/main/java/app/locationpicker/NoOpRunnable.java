/*
 * Shared runnable whose run does nothing, for places that need a Runnable but no action.
 */
package app.locationpicker;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    @Override // java.lang.Runnable
    public final void run() {
    }
}
