/*
 * Receives a successful location task result, casts it to Location, logs that the callback arrived
 * and passes the location to the activity's handleLocation.
 */
package app.locationpicker;

import android.location.Location;

import app.share.CommonUtils;

import com.android.zero.onboard.ui.CheckUserLocationActivity;
import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSuccessListener implements OnSuccessListener {
    public final CheckUserLocationActivity activity;

    public LocationSuccessListener(CheckUserLocationActivity checkUserLocationActivity) {
        this.activity = checkUserLocationActivity;
    }

    @Override 
    public final void onSuccess(Object result) {
        CheckUserLocationActivity checkUserLocationActivity = this.activity;
        // A null result casts without error and is passed on to handleLocation as null.
        Location location = (Location) result;
        Intrinsics.checkNotNullParameter(checkUserLocationActivity, "this$0");
        CommonUtils.INSTANCE.logDebug("CheckLocationActivity", "location call back received");
        checkUserLocationActivity.handleLocation(location);
    }
}
