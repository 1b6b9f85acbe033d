package androidx.profileinstaller;

import java.util.concurrent.Executor;

/**
 * Runs each task synchronously on the calling thread. Mode 0 and every other mode do exactly the
 * same thing.
 */
public final class a_2 implements Executor {
    public static final a_2 c = new a_2(0);
    public final int b;

    public a_2(int mode) {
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
