package app.comment;

import android.widget.PopupWindow;

/**
 * Drops the ToolTip's binding (the popup's content views) once the window closes, so the dismissed
 * content is not kept.
 */
public final class ClearPopupOnDismiss implements PopupWindow.OnDismissListener {
    public final ToolTip toolTip;

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        this.toolTip.setBinding(null);
    }

    public ClearPopupOnDismiss(ToolTip toolTip) {
        this.toolTip = toolTip;
    }
}
