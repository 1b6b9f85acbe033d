/*
 * Click handler that dismisses the tooltip popup when BottomCreationView has a shared listener,
 * then opens the /whatsapp_status deep link.
 */
package app.comment

import app.permission.DeepLinkHandler
import com.android.zero.customview.views.BottomCreationView

object WhatsAppStatusClickAction : (() -> Unit) {
    override fun invoke() {
        if (BottomCreationView.sharedListener != null) {
            ToolTip.popupWindow.dismiss()
        }
        DeepLinkHandler.handleDeepLink("/whatsapp_status")
    }
}
