/*
 * Builds WhatsApp share arguments from a message, an optional image and a deeplink.
 */
package app.ui.compose

import android.content.Context
import android.net.Uri
import app.share.CommonUtils
import app.share.ShareArguments
import app.share.shareWithArguments

class ShareDeeplinkAction(val message: String, val imageUri: Uri?, val context: Context,) : (String?) -> Unit {
    override fun invoke(deeplink: String?) {
        val shareArgs = ShareArguments(
            body = "$message\n $deeplink",
            mediaUri = imageUri,
            shareMode = CommonUtils.ShareTarget.WHATSAPP
        )
        shareWithArguments(context, shareArgs)
    }
}
