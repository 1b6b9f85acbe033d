package app.comment;

import android.widget.PopupWindow;

/**
 * Drops the ToolTip's popup reference once the window closes, so the dismissed popup is not kept.
 */
public final class ClearPopupOnDismiss implements PopupWindow.OnDismissListener {
    public final ToolTip toolTip;

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.toolTip.popup = null;
    }

    public ClearPopupOnDismiss(ToolTip toolTip) {
        this.toolTip = toolTip;
    }
}
