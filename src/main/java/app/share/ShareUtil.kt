package app.share

import android.content.Context
import app.links.profileUrl
import com.android.zero.R
import com.android.zero.feed.data.models.User

/**
 * Link-sharing entry points that callers reach as `ShareUtil.x`. The link is shortened through
 * [createShortLink]; the callback receives the short link, or the plain link when none was made.
 */
object ShareUtil {

    fun shareLink(context: Context, link: String, onShared: (String) -> Unit) {
        createShortLink(context, link) { shortLink -> onShared(shortLink ?: link) }
    }

    fun shareWithCallback(context: Context, url: String, callback: (String) -> Unit) {
        createShortLink(context, url) { shortLink -> callback(shortLink ?: url) }
    }

    /** Sends the app invite text with the store link through WhatsApp. */
    fun inviteFriendsOnWhatsApp(context: Context) {
        val text = context.getString(R.string.invite_string) +
            " https://play.google.com/store/apps/details?id=com.example.app"
        shareMedia(context, text, null, CommonUtils.ShareTarget.WHATSAPP, false)
    }

    /** Shares the user's profile link (shortened) on Twitter. */
    fun shareTwitter(context: Context, user: User) {
        shareLink(context, profileUrl(user.userId)) { link ->
            shareMedia(context, link, null, CommonUtils.ShareTarget.TWITTER, false)
        }
    }

    /** Shares the user's profile link (shortened) on WhatsApp; nothing without a context or user. */
    fun shareLinkOnWhatsapp(context: Context?, user: User?) {
        if (context == null || user == null) return
        shareLink(context, profileUrl(user.userId)) { link ->
            shareMedia(context, link, null, CommonUtils.ShareTarget.WHATSAPP, false)
        }
    }

    /** Shares the user's profile link (shortened) on Facebook; nothing without a context. */
    fun shareLinkOnFacebook(context: Context?, user: User) {
        if (context == null) return
        shareLink(context, profileUrl(user.userId)) { link ->
            shareMedia(context, link, null, CommonUtils.ShareTarget.FACEBOOK, false)
        }
    }
}
