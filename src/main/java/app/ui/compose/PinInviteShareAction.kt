/*
 * Turns a generated link into an invite. It fills an invite string with the pin's displayLabel and
 * the link, logs an event, then opens a share with that text.
 */
package app.ui.compose

import android.content.Context
import app.share.CommonUtils
import app.share.EventTracker
import app.share.ShareArguments
import app.share.shareWithArguments
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel

class PinInviteShareAction(
    private val pin: ProfilePinModel,
    private val context: Context,
) : Function1<String, Unit> {
    override fun invoke(dynamicLink: String) {
        val shareText = context.getString(
            R.string.pin_invite_friend_text,
            pin.displayLabel,
            dynamicLink,
        )
        // The arguments target WhatsApp, with the invite text as body and no media URI.
        val args = ShareArguments(
            shareMode = CommonUtils.ShareTarget.OTHERS,
            isImage = true,
            isVideo = false,
            isWhatsapp = true,
            body = shareText,
            mediaUri = null,
        )
        // The event is logged before shareWithArguments is called, so it is recorded whatever the
        // share then does.
        EventTracker.trackEvent("pin_invite_friend", false)
        shareWithArguments(context, args)
    }
}
