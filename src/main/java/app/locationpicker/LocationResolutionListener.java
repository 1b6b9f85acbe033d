/*
 * On task failure, starts the platform's resolution dialog on the activity with request code 104
 * when the exception is a ResolvableApiException. Any other exception is ignored.
 */
package app.locationpicker;

import android.content.IntentSender;

import com.android.zero.onboard.ui.CheckUserLocationActivity;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class LocationResolutionListener implements OnFailureListener {
    public final CheckUserLocationActivity activity;

    public LocationResolutionListener(CheckUserLocationActivity checkUserLocationActivity) {
        this.activity = checkUserLocationActivity;
    }

    @Override 
    public final void onFailure(Exception exc) {
        CheckUserLocationActivity checkUserLocationActivity = this.activity;
        Intrinsics.checkNotNullParameter(checkUserLocationActivity, "this$0");
        Intrinsics.checkNotNullParameter(exc, "exception");
        if (exc instanceof ResolvableApiException) {
            // The outcome comes back to the activity's onActivityResult under request code 104. A
            // SendIntentException is swallowed, and then no result arrives.
            try {
                ((ResolvableApiException) exc).getStatus().startResolutionForResult(checkUserLocationActivity, 104);
            } catch (IntentSender.SendIntentException unused) {
            }
        }
    }
}
