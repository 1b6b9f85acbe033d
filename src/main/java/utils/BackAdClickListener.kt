package utils

import android.app.Dialog
import android.view.View
import app.permission.DeepLinkHandler
import com.android.zero.models.BackShuruAdConfig

/**
 * Click on the app's own ad card in the exit dialog: closes the dialog and opens the card's deep
 * link. With no config for the current language only the dialog closes.
 */
class BackAdClickListener(
    private val config: BackShuruAdConfig?,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        config?.deepLink?.let { DeepLinkHandler.handleDeepLink(it) }
    }
}
