/*
 * Shares the given media Uri from the current activity, with the stored tag and ShareTarget; the
 * activity must be a BaseActivity or the cast throws.
 */
package app.permission

import android.net.Uri
import app.base.BaseActivity
import app.share.CommonUtils
import app.share.shareMedia
import com.android.zero.common.ApplicationContext

class GalleryPermissionAction(
    private val tag: String,
    private val callback: CommonUtils.ShareTarget
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        shareMedia(ApplicationContext.activityContext as BaseActivity, tag, uri, callback, false)
    }
}
