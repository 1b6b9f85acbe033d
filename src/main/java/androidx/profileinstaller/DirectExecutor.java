/*
 * Runs each submitted Runnable synchronously on the calling thread inside execute; the mode field
 * picks a branch, but both branches do the same, so every mode behaves alike.
 */
package androidx.profileinstaller;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public static final DirectExecutor INSTANCE = new DirectExecutor(0);
    public final int b;

    public DirectExecutor(int mode) {
        this.b = mode;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.b) {
            case 0:
                runnable.run();
                break;
            default:
                runnable.run();
                break;
        }
    }
}
