/*
 * Positive-button handler for the permission-rationale dialog that marks the shared flag as
 * proceeding, closes the dialog and starts the permission request.
 */
package app.share;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionProceedClickListener implements DialogInterface.OnClickListener {
    public final Ref.BooleanRef $isProceeding;
    public final Function0 $requestPermission;

    public PermissionProceedClickListener(Ref.BooleanRef isProceeding, Function0 function0) {
        this.$isProceeding = isProceeding;
        this.$requestPermission = function0;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Ref.BooleanRef $isProceeding = this.$isProceeding;
        Function0 $requestPermission = this.$requestPermission;
        Intrinsics.checkNotNullParameter($isProceeding, "$isProceeding");
        Intrinsics.checkNotNullParameter($requestPermission, "$requestPermission");
        // Set before dismiss so the dismiss listener that shares this flag reports
        // PERMISSION_DIALOG_SHOWN rather than a plain dismissal.
        $isProceeding.element = true;
        dialog.dismiss();
        // The request starts after the dialog has begun closing.
        $requestPermission.invoke();
    }
}
