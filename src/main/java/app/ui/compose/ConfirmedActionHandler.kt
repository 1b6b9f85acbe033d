/*
 * Wraps a share callback so it runs only when a confirmation result is true; false does nothing.
 */
package app.ui.compose

import android.view.View
import app.share.CommonUtils

fun getOnConfirmed(
    onShare: (View, String, CommonUtils.ShareTarget?) -> Unit,
    view: View,
    shareMessage: String,
    shareTarget: CommonUtils.ShareTarget?
): (Boolean) -> Unit = { result: Boolean ->
    if (result) {
        onShare(view, shareMessage, shareTarget)
    }
}
