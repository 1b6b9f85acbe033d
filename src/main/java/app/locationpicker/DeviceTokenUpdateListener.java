/*
 * Reacts when a task producing a string token completes for a CheckUserLocationActivity. It only
 * sends the token on when the task succeeded, the token is non-null and it differs from the
 * Firebase token that UserPrefs returns for the activity.
 */
package app.locationpicker;

import com.android.zero.onboard.models.OnBoardGuestRequest;
import com.android.zero.onboard.ui.CheckUserLocationActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.share.UserPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceTokenUpdateListener implements OnCompleteListener<String> {
    public final CheckUserLocationActivity activity;

    public DeviceTokenUpdateListener(CheckUserLocationActivity checkUserLocationActivity) {
        this.activity = checkUserLocationActivity;
    }

    @Override 
    public final void onComplete(Task<String> task) {
        CheckUserLocationActivity checkUserLocationActivity = this.activity;
        Intrinsics.checkNotNullParameter(checkUserLocationActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {
            String token = task.getResult();
            // A null token, or one equal to the stored value, sends nothing, so repeated
            // completions with the same token make no update call.
            if (token != null && !Intrinsics.areEqual(token, UserPrefs.INSTANCE.getFirebaseToken(checkUserLocationActivity))) {
                // The request carries the new token, null as its second argument, and the guest id
                // from UserPrefs.getOrCreateGuestId.
                checkUserLocationActivity.getUserDeviceSync().updateDeviceToken(new OnBoardGuestRequest(token, null, UserPrefs.INSTANCE.getOrCreateGuestId(checkUserLocationActivity)));
            }
        }
    }
}
