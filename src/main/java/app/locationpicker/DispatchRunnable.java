/*
 * Provides two shared runnables chosen by an index: index 0 does nothing and any other index calls
 * o3_2.I().
 */
package app.locationpicker;

import com.inmobi.media.o3_2;

public final class DispatchRunnable implements Runnable {
    public static final DispatchRunnable FIRST = new DispatchRunnable(0);
    public static final DispatchRunnable SECOND = new DispatchRunnable(1);
    public final int index;

    public DispatchRunnable(int i) {
        this.index = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // FIRST (0) returns at once; SECOND (1) takes the default branch.
        switch (this.index) {
            case 0:
                return;
            default:
                o3_2.I();
                return;
        }
    }
}
