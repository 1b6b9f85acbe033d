/*
 * Finishes a deferred share: a non-null URI is set as the media, while a null URI keeps the
 * existing mediaUri, and the share goes ahead either way.
 */
package app.feed.share

import android.net.Uri

import app.share.ShareArguments
import app.share.shareWithArguments

class ShareUriAction(val shareData: ShareArguments, val owner: PostShareHandler) :
    (Uri?) -> Unit {
    override fun invoke(uri: Uri?) {
        uri?.let {
            shareData.mediaUri = it
        }
        shareWithArguments(
            owner.context,
            shareData,
        )
    }
}
