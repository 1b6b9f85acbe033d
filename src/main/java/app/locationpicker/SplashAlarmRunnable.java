package app.locationpicker;

import com.android.zero.onboard.ui.SplashActivity;

/**
 * Index 0 reads SplashActivity.$stable (a static read can trigger that class's
 * initialization on first use); any other index does nothing, like the alarm receiver's empty
 * completion callback.
 */
public final class SplashAlarmRunnable implements Runnable {
    public static final SplashAlarmRunnable FIRST = new SplashAlarmRunnable(0);
    public static final SplashAlarmRunnable SECOND = new SplashAlarmRunnable(1);
    public final int index;

    public SplashAlarmRunnable(int i) {
        this.index = i;
    }

    @Override 
    public final void run() {
        // Each case is a no-op (case 0 only reads a static field)
        switch (this.index) {
            case 0:
                return;
            default:
                return;
        }
    }
}
