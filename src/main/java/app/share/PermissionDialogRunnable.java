/*
 * Builds and shows a permission-rationale alert when run. A local BooleanRef is shared by the
 * positive-button listener and the dismiss listener. Tapping okay sets the flag and calls
 * requestPermission, and the dismiss listener then reports to onResponse whether the user
 * proceeded. Tapping later only closes the dialog and leaves the flag false.
 */
package app.share;

import android.app.Activity;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.android.zero.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDialogRunnable implements Runnable {
    public final Activity $this_showGetPermissionAlertDialog;
    public final int $title;
    public final int $message;
    public final Function0 $requestPermission;
    public final Function1 $onResponse;

    public PermissionDialogRunnable(Activity activity, int title, int message, Function0 requestPermission, Function1 onResponse) {
        this.$this_showGetPermissionAlertDialog = activity;
        this.$title = title;
        this.$message = message;
        this.$requestPermission = requestPermission;
        this.$onResponse = onResponse;
    }

    @Override
    public final void run() {
        Activity $this_showGetPermissionAlertDialog = this.$this_showGetPermissionAlertDialog;
        int $title = this.$title;
        int $message = this.$message;
        Function0 $requestPermission = this.$requestPermission;
        Function1 $onDismiss = this.$onResponse;
        Intrinsics.checkNotNullParameter($this_showGetPermissionAlertDialog, "$this_showGetPermissionAlertDialog");
        Intrinsics.checkNotNullParameter($requestPermission, "$requestPermission");
        // A new flag is made on each run, so each shown dialog tracks its own choice. It starts
        // false, which the dismiss listener reports as a plain dismissal.
        Ref.BooleanRef isProceeding = new Ref.BooleanRef();
        AlertDialog.Builder builder = new AlertDialog.Builder($this_showGetPermissionAlertDialog);
        AlertDialog alertDialog = builder.create();
        // The title text is wrapped in bold tags and parsed as HTML, so any markup in the string
        // resource is interpreted too.
        alertDialog.setTitle(Html.fromHtml("<b>" + $this_showGetPermissionAlertDialog.getString($title) + "</b>"));
        alertDialog.setMessage($this_showGetPermissionAlertDialog.getString($message));
        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, $this_showGetPermissionAlertDialog.getString(R.string.later), CloseDialogListener.INSTANCE);
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, $this_showGetPermissionAlertDialog.getString(R.string.okay), new PermissionProceedClickListener(isProceeding, $requestPermission));
        // Set before show, so closing by back press or an outside touch also reaches this listener
        // and reports with the flag still false.
        alertDialog.setOnDismissListener(new PermissionDismissListener(isProceeding, $onDismiss));
        alertDialog.show();
    }
}
