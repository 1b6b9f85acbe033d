/*
 * Holds predefined share sheet entries as singletons, along with two ordered lists of them. Each
 * entry pairs resource ids with a ShareAction. tintColor is null for every entry except download
 * and repost, which tint with black.
 */
package app.share2

import com.android.zero.R

object ShareActionItems {

    val whatsapp = ShareActionItem(R.string.whatsapp, R.drawable.ic_whatsapp, R.color.color_E6F8EB, null, ShareAction.WHATSAPP)

    // Web Embed (uses R.drawable.embeded and R.color.color_FFE5DF)
    val webEmbed = ShareActionItem(
        title = R.string.web_embed,
        icon = R.drawable.embeded,
        bgColor = R.color.color_FFE5DF,
        tintColor = null,
        actionType = ShareAction.EMBEDDED
    )

    // Download Media (uses R.drawable.new_download and R.color.color_D9D9D933)
    val download = ShareActionItem(
        title = R.string.download_media,
        icon = R.drawable.new_download,
        bgColor = R.color.color_D9D9D933,
        tintColor = R.color.black,
        actionType = ShareAction.DOWNLOAD
    )

    val facebook = ShareActionItem(R.string.facebook,  R.drawable.fb_colored, R.color.color_DCEDFE, null, ShareAction.FACEBOOK)
    val instagram = ShareActionItem(R.string.instagram, R.drawable.ic_instagram_24, R.color.color_FAE4EB, null, ShareAction.INSTAGRAM)
    /**
     * The items list builds its own twitter entry with ic_twitter_24 instead of reusing this one.
     */
    val twitter = ShareActionItem(R.string.twitter, R.drawable.ic_twitter, R.color.color_D9D9D933, null, ShareAction.TWITTER)
    /**
     * In items, OTHERS is paired with a separate entry that uses the share label and icon.
     */
    val others = ShareActionItem(R.string.other, R.drawable.is_share_blue, R.color.color_DEF1FA, null, ShareAction.OTHERS)

    // Repost
    val repost = ShareActionItem(
        title = R.string.repost,
        icon  = R.drawable.re_share,
        bgColor = R.color.color_D9D9D933,
        tintColor = R.color.black,
        actionType = ShareAction.RESHARE
    )

    /** Top-level sheet list */
    val items: List<ShareActionItem> = listOf(
        facebook,
        instagram,
        ShareActionItem(R.string.twitter, R.drawable.ic_twitter_24, R.color.color_D9D9D933, null, ShareAction.TWITTER),
        ShareActionItem(R.string.share, R.drawable.ic_new_share, R.color.color_D9D9D933, null, ShareAction.OTHERS),
    )
    /**
     * Builds a new eight-entry list on each call, in this order: whatsapp, download, facebook,
     * instagram, twitter, web embed, repost, others. Unlike items, it includes whatsapp, download,
     * web embed and repost.
     */
    fun getDisplayItems(): List<ShareActionItem> {
            return listOf(whatsapp, download,facebook,instagram,twitter,webEmbed,repost,others)
    }
}
