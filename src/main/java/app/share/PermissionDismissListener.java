/*
 * Dismiss handler for the permission-rationale dialog that turns the shared proceed flag into a
 * PermissionGrantStatus and passes it to the optional callback.
 */
package app.share;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionDismissListener implements DialogInterface.OnDismissListener {
    public final Ref.BooleanRef $isProceeding;
    public final Function1 $onDismiss;

    public PermissionDismissListener(Ref.BooleanRef isProceeding, Function1 function1) {
        this.$isProceeding = isProceeding;
        this.$onDismiss = function1;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Ref.BooleanRef $isProceeding = this.$isProceeding;
        Function1 $onDismiss = this.$onDismiss;
        Intrinsics.checkNotNullParameter($isProceeding, "$isProceeding");
        PermissionGrantStatus status;
        // The flag is true when the proceed listener set it before closing. Every other way the
        // dialog closes reports RATIONALE_DIALOG_DISMISSED.
        if ($isProceeding.element) {
            status = PermissionGrantStatus.PERMISSION_DIALOG_SHOWN;
        } else {
            status = PermissionGrantStatus.RATIONALE_DIALOG_DISMISSED;
        }
        // A null callback is allowed, and the status is then dropped.
        if ($onDismiss != null) {
            $onDismiss.invoke(status);
        }
    }
}
