/*
 * When a location task fails, passes null to the activity's handleLocation, so the activity
 * handles a failure the same way as a missing location.
 */
package app.locationpicker;

import com.android.zero.onboard.ui.CheckUserLocationActivity;
import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

public final class LocationFailureListener implements OnFailureListener {
    public final CheckUserLocationActivity activity;

    public LocationFailureListener(CheckUserLocationActivity checkUserLocationActivity) {
        this.activity = checkUserLocationActivity;
    }

    @Override 
    public final void onFailure(Exception exc) {
        CheckUserLocationActivity checkUserLocationActivity = this.activity;
        Intrinsics.checkNotNullParameter(checkUserLocationActivity, "this$0");
        Intrinsics.checkNotNullParameter(exc, "it");
        // The exception is neither inspected nor reported; every failure takes this one path.
        checkUserLocationActivity.handleLocation(null);
    }
}
