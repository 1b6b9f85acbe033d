package app.home2;

import com.android.zero.HomeActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.listener.StateUpdatedListener;

import jvm.Intrinsics;

import share.AnalyticsLogger;

/**
 * Reports each update install status to analytics under "acme_app_update".
 */
public final class InstallStateListener implements StateUpdatedListener {
    public final HomeActivity activity;

    public InstallStateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override // com.google.android.play.core.listener.StateUpdatedListener
    public final void onStateUpdate(Object obj) {
        HomeActivity activity = this.activity;
        InstallState state = (InstallState) obj;
        int i = HomeActivity.STABILITY;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(state, "state");
        int installStatus = state.installStatus();
        // Status 10 is the one logged as "Requires_UI_Intent", and 11 the one logged as
        // "Downloaded". Statuses outside 0 to 6, 10 and 11 are not logged.
        if (installStatus != 10) {
            if (installStatus != 11) {
                switch (installStatus) {
                    case 0:
                        AnalyticsLogger.logEvent(activity.getAnalyticsLogger(), "acme_app_update", "Unknown", false, 4);
                        break;
                    case 1:
                        AnalyticsLogger.logEvent(activity.getAnalyticsLogger(), "acme_app_update", "Pending", false, 4);
                        break;
                    case 2:
                        AnalyticsLogger.logEvent(activity.getAnalyticsLogger(), "acme_app_update", "Downloading", false, 4);
                        break;
                    case 3:
                        AnalyticsLogger.logEvent(activity.getAnalyticsLogger(), "acme_app_update", "Installing", false, 4);
                        break;
                    case 4:
                        AnalyticsLogger.logEvent(activity.getAnalyticsLogger(), "acme_app_update", "Installed", false, 4);
                        break;
                    case 5:
                        AnalyticsLogger.logEvent(activity.getAnalyticsLogger(), "acme_app_update", "Failed", false, 4);
                        break;
                    case 6:
                        AnalyticsLogger.logEvent(activity.getAnalyticsLogger(), "acme_app_update", "Canceled", false, 4);
                        break;
                    default:
                        break;
                }
            } else {
                AnalyticsLogger.logEvent(activity.getAnalyticsLogger(), "acme_app_update", "Downloaded", false, 4);
                // After download, completeUpdate installs the update and restarts the app; with no
                // manager the download is left pending.
                AnalyticsLogger.logEvent(activity.getAnalyticsLogger(), "acme_app_update", "Restart", false, 4);
                AppUpdateManager appUpdateManager = activity.appUpdateManager;
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
            }
        } else {
            AnalyticsLogger.logEvent(activity.getAnalyticsLogger(), "acme_app_update", "Requires_UI_Intent", false, 4);
        }
    }
}
