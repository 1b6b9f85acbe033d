/*
 * Dialog button handler that closes the dialog and opens the app's settings screen through
 * PermissionUtils, passing along the text of a string resource.
 */
package app.share;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class AlertOpenSettingClickListener implements DialogInterface.OnClickListener {
    public final Activity $activity;
    public final Activity $this_alertAndOpenSetting;
    public final int $message;

    /**
     * activity is the one settings are opened from, and activity2 only resolves the message
     * resource id i.
     */
    public AlertOpenSettingClickListener(Activity activity, Activity activity2, int i) {
        this.$activity = activity;
        this.$this_alertAndOpenSetting = activity2;
        this.$message = i;
    }

    @Override
    public final void onClick(DialogInterface dialog2, int which) {
        Activity $activity = this.$activity;
        Activity $this_alertAndOpenSetting = this.$this_alertAndOpenSetting;
        int $message = this.$message;
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter($this_alertAndOpenSetting, "$this_alertAndOpenSetting");
        // getString throws if the id is not a string resource, and by then the dialog is already
        // closed.
        dialog2.dismiss();
        String string = $this_alertAndOpenSetting.getString($message);
        Intrinsics.checkNotNullExpressionValue(string, "getString(message)");
        PermissionUtils.openAppSettings($activity, string);
    }
}
