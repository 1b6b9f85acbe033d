/*
 * Holds the body, media and target of a share. shareMode is set from isWhatsapp only when the
 * object is built.
 */
package app.share

import android.net.Uri

data class ShareArguments(
    val body: String?,
    var mediaUri: Uri? = null,
    var isWhatsapp: Boolean = false,
    val isVideo: Boolean = false,
    val isImage: Boolean = false,
    var shareMode: CommonUtils.ShareTarget = if (isWhatsapp) CommonUtils.ShareTarget.WHATSAPP else CommonUtils.ShareTarget.OTHERS,
    val deepLink: String? = null
)
