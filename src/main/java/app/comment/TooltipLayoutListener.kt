/*
 * On the anchor's next layout pass, shows the shared popup at the anchor's screen x and half its
 * height above its top. For example, y 400 and height 100 gives 350. The listener then removes
 * itself and marks the tooltip showing.
 */
package app.comment

import android.view.Gravity
import android.view.ViewTreeObserver

class TooltipLayoutListener(val tooltip: ToolTip) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val location = IntArray(2)
        tooltip.anchor.getLocationOnScreen(location)
        ToolTip.popupWindow.contentView = tooltip.binding?.content
        ToolTip.popupWindow.showAtLocation(
            tooltip.anchor,
            Gravity.NO_GRAVITY,
            location[0],
            location[1] - tooltip.anchor.height / 2
        )
        tooltip.anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
        ToolTip.isShowing = true
    }
}
