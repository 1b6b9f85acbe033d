package app.ui.compose

import android.view.View
import app.share2.ShareHelper

/**
 * Shares only when the confirmation result is true. False does nothing.
 */
fun getOnConfirmed(
    onShare: (View, String, ShareHelper.ShareTarget) -> Unit,
    view: View,
    shareMessage: String,
    shareTarget: ShareHelper.ShareTarget
): (Boolean) -> Unit = { result: Boolean ->
    if (result) {
        onShare(view, shareMessage, shareTarget)
    }
}
