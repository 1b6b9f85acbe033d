/*
 * Stateless dialog button handler whose only action is to dismiss the clicked dialog, shared
 * through INSTANCE.
 */
package app.share;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
