/*
 * Adapts a runnable posted to an Android Handler to the coroutine DisposableHandle interface.
 */
package app.ui;

import android.os.Handler;

import kotlinx.coroutines.DisposableHandle;

/** Removes a posted callback from the handler when disposed. */
public final class RunnableDisposable implements DisposableHandle {
    public final Handler handler;
    public final Runnable runnable;

    public RunnableDisposable(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        // Removes every pending post of this same runnable instance; if it already ran, nothing
        // happens.
        this.handler.removeCallbacks(this.runnable);
    }
}
