/*
 * Turns a tapped share-sheet action into a call on ShareHelper or on one of the supplied
 * callbacks, and then always runs onAddToPlaylist. It is a function object, so it can be passed
 * anywhere a (ShareAction) -> Unit listener is expected.
 */
package app.share2

import android.content.Context
import app.models.ShareChannel
import app.share.CommonUtils
import app.share.isFacebookInstalled
import app.share.isInstagramInstalled
import app.share.isTwitterInstalled
import com.android.zero.HomeActivity
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil

class ShareActionHandler(
    private val shareHelper: ShareHelper,
    private val context: Context,
    private val onDownload: () -> Unit,
    private val onAddToPlaylist: () -> Unit
) : (ShareAction) -> Unit {
    override operator fun invoke(action: ShareAction) {
        when (action) {
            // WhatsApp and Others keep shareOrFetchLink's default of skipDownload = true.
            // ShareHelper can still take the download path for watermarked WhatsApp videos.
            ShareAction.WHATSAPP -> shareHelper.shareOrFetchLink(
                shareTarget = CommonUtils.ShareTarget.WHATSAPP,
                eventName = ShareChannel.WHATSAPP.name
            )

            // Media is attached only when remote config allows media shares and the app is
            // installed. For example, with the flag on but the app missing, skipDownload is true
            // and only text and a link are sent.
            ShareAction.FACEBOOK -> shareHelper.shareOrFetchLink(
                shareTarget = CommonUtils.ShareTarget.FACEBOOK,
                eventName = ShareChannel.FACEBOOK.name,
                skipDownload = !(FirebaseRemoteConfigUtil.canShareMediaOnSocialShare() && context.isFacebookInstalled())
            )

            ShareAction.INSTAGRAM -> shareHelper.shareOrFetchLink(
                shareTarget = CommonUtils.ShareTarget.INSTAGRAM,
                eventName = ShareChannel.INSTAGRAM.name,
                skipDownload = !(FirebaseRemoteConfigUtil.canShareMediaOnSocialShare() && context.isInstagramInstalled())
            )

            ShareAction.TWITTER -> shareHelper.shareOrFetchLink(
                shareTarget = CommonUtils.ShareTarget.TWITTER,
                eventName = ShareChannel.TWITTER.name,
                skipDownload = !(FirebaseRemoteConfigUtil.canShareMediaOnSocialShare() && context.isTwitterInstalled()),
            )

            ShareAction.OTHERS -> shareHelper.shareOrFetchLink(
                shareTarget = CommonUtils.ShareTarget.OTHERS,
                eventName = ShareChannel.OTHERS.name
            )

            ShareAction.COPY -> {
                shareHelper.copyLink()
            }

            ShareAction.EMBEDDED -> {
                shareHelper.copyEmbedCode()
            }

            ShareAction.DOWNLOAD -> onDownload.invoke()
            // Does nothing unless the current activity is a HomeActivity and the helper has a
            // config.
            ShareAction.RESHARE -> {
                (ApplicationContext.activityContext as? HomeActivity)?.let { activity ->
                    shareHelper.config?.let {
                        activity.showReshareDialog(it)
                    }
                }
            }
            else -> {}
        }
        // Runs after every branch, including the empty else. It runs as soon as the share call
        // returns, not when an asynchronous link fetch or download finishes.
        onAddToPlaylist()

    }
}
