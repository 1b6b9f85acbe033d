package app.ui.quotes

import android.view.View
import app.share.CommonUtils

/**
 * Calls the given callback with the stored view and values once visible.
 */
internal class VisibilityCallback(
    private val onChange: (view: View, showTooltip: Boolean, shareTarget: CommonUtils.ShareTarget) -> Unit,
    private val view: View,
    private val enabled: Boolean,
    private val position: CommonUtils.ShareTarget
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // Hiding is ignored; each visible call passes the same stored view, flag and target.
        if (visible) {
            onChange(view, enabled, position)
        }
    }
}
