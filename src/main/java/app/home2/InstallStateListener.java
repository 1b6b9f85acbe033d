/*
 * Reacts to Play in-app update install-state changes for a HomeActivity by logging each recognised
 * status to analytics under a single event name. When the download finishes, it also logs a
 * restart and calls completeUpdate so the downloaded update is installed. Every callback reads the
 * analytics and update manager from the activity at call time.
 */
package app.home2;

import com.android.zero.HomeActivity;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import kotlin.jvm.internal.Intrinsics;


public final class InstallStateListener implements InstallStateUpdatedListener {
    /**
     * The activity whose analytics and update manager are used on every callback. It is held for
     * as long as this listener is registered.
     */
    public final HomeActivity activity;

    public InstallStateListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Play Core calls this for each install state change, so it can run many times during a single
     * update.
     */
    @Override // com.google.android.play.core.listener.StateUpdatedListener
    public final void onStateUpdate(InstallState state) {
        HomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(state, "state");
        int installStatus = state.installStatus();
        // Statuses not named below are not logged.
        if (installStatus != InstallStatus.REQUIRES_UI_INTENT) {
            // DOWNLOADED is checked separately because it is the only status that triggers an
            // action beyond logging.
            if (installStatus != InstallStatus.DOWNLOADED) {
                switch (installStatus) {
                    case InstallStatus.UNKNOWN:
                        activity.getAnalytics().logEvent("acme_app_update", "Unknown", false);
                        break;
                    case InstallStatus.PENDING:
                        activity.getAnalytics().logEvent("acme_app_update", "Pending", false);
                        break;
                    case InstallStatus.DOWNLOADING:
                        activity.getAnalytics().logEvent("acme_app_update", "Downloading", false);
                        break;
                    case InstallStatus.INSTALLING:
                        activity.getAnalytics().logEvent("acme_app_update", "Installing", false);
                        break;
                    case InstallStatus.INSTALLED:
                        activity.getAnalytics().logEvent("acme_app_update", "Installed", false);
                        break;
                    case InstallStatus.FAILED:
                        activity.getAnalytics().logEvent("acme_app_update", "Failed", false);
                        break;
                    case InstallStatus.CANCELED:
                        activity.getAnalytics().logEvent("acme_app_update", "Canceled", false);
                        break;
                    default:
                        break;
                }
            } else {
                activity.getAnalytics().logEvent("acme_app_update", "Downloaded", false);
                activity.getAnalytics().logEvent("acme_app_update", "Restart", false);
                // completeUpdate installs the downloaded update and restarts the app. With a null
                // manager, the status is still logged but nothing is installed.
                AppUpdateManager appUpdateManager = activity.getAppUpdateManager();
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
            }
        } else {
            activity.getAnalytics().logEvent("acme_app_update", "Requires_UI_Intent", false);
        }
    }
}
