package app.locationpicker;

import com.android.zero.onboard.ui.SplashActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

/**
 * Index 0 reads SplashActivity.DEFAULT_STATE, any other index reads
 * AlarmManagerSchedulerBroadcastReceiver.a; a static read can trigger that class's initialization
 * on first use.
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
        // Each case only reads a static field; there is no other effect
        switch (this.index) {
            case 0:
                int i = SplashActivity.DEFAULT_STATE;
                return;
            default:
                int value = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
        }
    }
}
