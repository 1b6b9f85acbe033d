/*
 * Stateless dialog button handler that only dismisses the clicked dialog, so the single INSTANCE
 * can be reused across dialogs.
 */
package app.share;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {

    public static final CloseDialogListener INSTANCE = new CloseDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
