/*
 * Dialog button handler that dismisses the dialog. Every kind takes the same action, so the two
 * shared instances behave alike and differ only in their kind value.
 */
package app.share;

import android.content.DialogInterface;

public final class DismissButtonListener implements DialogInterface.OnClickListener {
    public static final DismissButtonListener instanceClose = new DismissButtonListener(1);
    public static final DismissButtonListener instanceDismiss = new DismissButtonListener(0);

    public final int kind;

    public DismissButtonListener(int i) {
        kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialog2, int which) {
        switch (kind){
            case 0:
                dialog2.dismiss();
                break;
            default:
                dialog2.dismiss();
                break;
        }
    }
}
