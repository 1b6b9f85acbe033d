package app.share;

import android.content.DialogInterface;

import qh.a_2;

import rh.a0_2;
import rh.m_2;

public final class PermissionProceedClickListener implements DialogInterface.OnClickListener {
    public final a0_2 $isProceeding;
    public final a_2 $requestPermission;

    public PermissionProceedClickListener(a0_2 isProceeding, a_2 function0) {
        this.$isProceeding = isProceeding;
        this.$requestPermission = function0;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        a0_2 $isProceeding = this.$isProceeding;
        a_2 $requestPermission = this.$requestPermission;
        m_2.i($isProceeding, "$isProceeding");
        m_2.i($requestPermission, "$requestPermission");
        // Set before dismissing. PermissionDismissListener reads this flag to report
        // PERMISSION_DIALOG_SHOWN instead of RATIONALE_DIALOG_DISMISSED.
        $isProceeding.b = true;
        dialog.dismiss();
        $requestPermission.invoke();
    }
}
