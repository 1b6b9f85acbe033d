/*
 * Adapts a success callback: true forwards the stored view, visibility and share target to
 * onChanged, while false does nothing.
 */
package app.ui.quotes

import android.view.View
import app.share.CommonUtils.ShareTarget

class ViewVisibilityAction(
    private val onChanged: (View, Boolean, ShareTarget) -> Unit,
    private val view: View,
    private val visible: Boolean,
    private val state: ShareTarget
) : (Boolean) -> Unit {

    override fun invoke(is_success: Boolean) {
        if (is_success) {
            onChanged(view, visible, state)
        }
    }
}
