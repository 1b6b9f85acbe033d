/*
 * Builds share text for the pin held in observed state and passes it to the app's share helper
 * together with fixed share options.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.State
import app.share.CommonUtils
import app.share.ShareArguments
import app.share.shareWithArguments
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.R

/**
 * The pin is read from state when invoked, not when constructed, so the latest value is used.
 */
class SharePinAction(
    private val context: Context,
    private val pinState: State<ProfilePinModel?>
) : (String?) -> Unit {
    override fun invoke(dynamicLink: String?) {
        // The pin's own shareText, followed by a newline and the link, is used when present.
        // Otherwise the resource message is formatted with the display label and the link.
        val shareText = pinState.value?.shareText?.let { "$it\n $dynamicLink" }
            ?: context.getString(
                R.string.pin_share_message,
                pinState.value?.displayLabel ?: "",
                dynamicLink
            )


        // Every share sends the same fixed flags and no media URI; only the body varies.
        val shareArguments = ShareArguments(
            body = shareText,
            mediaUri = null,
            isWhatsapp = true,
            isVideo = false,
            isImage = true,
            shareMode = CommonUtils.ShareTarget.OTHERS
        )

        // Hands off to the share helper with the supplied context.
        shareWithArguments(context, shareArguments)
    }
}
