package app.ui;

import coroutines.Disposable;

/** Removes a posted callback from the cache's handler when disposed. */
public final class RunnableDisposable implements Disposable {
    public final AppConfigCache cache;
    public final Runnable runnable;

    public RunnableDisposable(AppConfigCache cache, Runnable runnable) {
        this.cache = cache;
        this.runnable = runnable;
    }

    /**
     * Removes only pending posts of this exact runnable instance, and does nothing once it has
     * already run.
     */
    @Override
    public final void dispose() {
        this.cache.handler.removeCallbacks(this.runnable);
    }
}
