/*
 * Dialog button handler that closes the dialog and opens the app's settings screen through
 * PermissionUtils, passing the text of the title resource it was built with.
 */
package app.share;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity $this_showAlertDialogOpenSetting;
    public final int $title;

    /**
     * i is a string resource id, and it is resolved only when the button is clicked.
     */
    public OpenSettingsClickListener(Activity activity, int i) {
        this.$this_showAlertDialogOpenSetting = activity;
        this.$title = i;
    }

    @Override
    public final void onClick(DialogInterface dialog2, int which) {
        Activity $this_showAlertDialogOpenSetting = this.$this_showAlertDialogOpenSetting;
        int $title = this.$title;
        Intrinsics.checkNotNullParameter($this_showAlertDialogOpenSetting, "$this_showAlertDialogOpenSetting");
        dialog2.dismiss();
        // The same activity both resolves the string and opens settings.
        String string = $this_showAlertDialogOpenSetting.getString($title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(title)");
        PermissionUtils.openAppSettings($this_showAlertDialogOpenSetting, string);
    }
}
