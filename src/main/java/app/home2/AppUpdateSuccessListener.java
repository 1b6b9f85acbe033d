/*
 * Handles a successful Play services task result in one of two ways chosen by kind. With kind 0,
 * the target is a HomeActivity and the result an AppUpdateInfo. An available update is logged to
 * analytics and started as an immediate or flexible flow, depending on remote config; otherwise
 * the activity's install-state listener is unregistered. Any other kind treats the target as a
 * CheckUserLocationActivity and the result as a LocationSettingsResponse, and fetches the location
 * only when that activity's GoogleApiClient is connected.
 */
package app.home2;

import com.android.zero.HomeActivity;
import com.android.zero.common.utils.FirebaseRemoteConfigUtil;
import com.android.zero.onboard.ui.CheckUserLocationActivity;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import app.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import app.share.CommonUtils;

public final class AppUpdateSuccessListener implements OnSuccessListener {
    /**
     * Selects the branch in onSuccess and decides how target and result are cast. Only 0 is
     * special.
     */
    public final int kind;
    public final Object target;

    /**
     * The target must be the BaseActivity subclass that matches kind, or the casts in onSuccess
     * throw ClassCastException.
     */
    public AppUpdateSuccessListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                {
                    HomeActivity activity = (HomeActivity) this.target;
                    AppUpdateInfo info = (AppUpdateInfo) result;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    CommonUtils.INSTANCE.logDebug("AppUpdateInfo", "onSuccess, " + info.updateAvailability());
                    // Only UPDATE_AVAILABLE starts a flow. Every other availability value,
                    // including an update already in progress, goes to the unregister branch.
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        activity.getAnalytics().logEvent("acme_app_update", "Available", false);
                        // Remote config chooses between IMMEDIATE, which holds the app until the
                        // update installs, and FLEXIBLE, which downloads in the background. A null
                        // update manager skips the flow without error.
                        if (FirebaseRemoteConfigUtil.INSTANCE.isImmediateUpdate()) {
                            AppUpdateManager appUpdateManager = activity.getAppUpdateManager();
                            if (appUpdateManager != null) {
                                appUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE));
                            }
                        } else {
                            AppUpdateManager appUpdateManager = activity.getAppUpdateManager();
                            if (appUpdateManager != null) {
                                appUpdateManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE));
                            }
                        }
                    } else {
                        // When no update is available, activity.installStateListener is handed to
                        // appUpdateManager.unregisterListener. A null appUpdateManager skips every branch silently.
                        AppUpdateManager appUpdateManager = activity.getAppUpdateManager();
                        if (appUpdateManager != null) {
                            appUpdateManager.unregisterListener(activity.getInstallStateListener());
                        }
                    }
                    return;
                }
            default:
                {
                    CheckUserLocationActivity activity = (CheckUserLocationActivity) this.target;
                    LocationSettingsResponse response = (LocationSettingsResponse) result;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    GoogleApiClient googleApiClient = activity.getGoogleApiClient();
                    // checkNotNull throws if the activity has no GoogleApiClient yet, so the
                    // client must exist before this listener runs.
                    Intrinsics.checkNotNull(googleApiClient);
                    if (googleApiClient.isConnected()) {
                        activity.fetchLocation();
                    }
                    return;
                }
        }
    }
}
