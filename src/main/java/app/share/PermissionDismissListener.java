package app.share;

import android.content.DialogInterface;

import qh.l_2;

import rh.a0_2;
import rh.m_2;

/**
 * Reports how the permission rationale dialog closed, for every way it can close.
 */
public final class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public final a0_2 $isProceeding;
    public final l_2 $onDismiss;

    public PermissionDismissListener(a0_2 isProceeding, l_2 function1) {
        this.$isProceeding = isProceeding;
        this.$onDismiss = function1;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        a0_2 $isProceeding = this.$isProceeding;
        l_2 $onDismiss = this.$onDismiss;
        m_2.i($isProceeding, "$isProceeding");
        PermissionGrantStatus status;
        // The flag is true only after the OK button ran. Any other close, including Later, counts
        // as dismissed.
        if ($isProceeding.b) {
            status = PermissionGrantStatus.PERMISSION_DIALOG_SHOWN;
        } else {
            status = PermissionGrantStatus.RATIONALE_DIALOG_DISMISSED;
        }
        // A null callback means nothing is reported.
        if ($onDismiss != null) {
            $onDismiss.invoke(status);
        }
    }
}
