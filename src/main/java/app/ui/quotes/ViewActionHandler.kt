/*
 * A callback taking an isLast flag. It forwards the stored view, share flag and target to
 * handleViewAction only when isLast is true; otherwise it does nothing.
 */
package app.ui.quotes

import android.view.View
import app.share.CommonUtils

class ViewActionHandler(
    private val handleViewAction: (View, Boolean, CommonUtils.ShareTarget) -> Unit,
    private val view: View,
    private val isShare: Boolean,
    private val target: CommonUtils.ShareTarget
) : (Boolean) -> Unit {
    override fun invoke(isLast: Boolean) {
        if (isLast) {
            handleViewAction(view, isShare, target)
        }
    }
}
