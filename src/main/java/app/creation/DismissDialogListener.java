/*
 * Stateless click handler that only dismisses the dialog, so the single shared INSTANCE can serve
 * any dialog.
 */
package app.creation;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
