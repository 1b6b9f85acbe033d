/*
 * When a location task is canceled, passes null to the activity's handleLocation. This is the same
 * call LocationFailureListener makes, so a canceled task and a failed task both reach the activity
 * as no location.
 */
package app.locationpicker;

import com.android.zero.onboard.ui.CheckUserLocationActivity;
import com.google.android.gms.tasks.OnCanceledListener;

import kotlin.jvm.internal.Intrinsics;

public final class LocationCanceledListener implements OnCanceledListener {
    public final CheckUserLocationActivity activity;

    public LocationCanceledListener(CheckUserLocationActivity checkUserLocationActivity) {
        this.activity = checkUserLocationActivity;
    }

    @Override 
    public final void onCanceled() {
        CheckUserLocationActivity checkUserLocationActivity = this.activity;
        Intrinsics.checkNotNullParameter(checkUserLocationActivity, "this$0");
        checkUserLocationActivity.handleLocation(null);
    }
}
