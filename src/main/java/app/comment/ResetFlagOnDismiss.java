/*
 * Popup listener with no state that clears ToolTip's shared showing flag whenever a popup it is
 * attached to closes.
 */
package app.comment;

import android.widget.PopupWindow;

public final class ResetFlagOnDismiss implements PopupWindow.OnDismissListener {
    public static final ResetFlagOnDismiss INSTANCE = new ResetFlagOnDismiss();

    public ResetFlagOnDismiss() {
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        ToolTip.Companion.setShowing(false);
    }
}
