package app.comment

/**
 * Dismisses the single popup window shared by all ToolTip instances.
 */
class DismissTooltipAction(val tooltip: ToolTip) : () -> Unit {
    override fun invoke() {
        ToolTip.popupWindow.dismiss()
    }
}
