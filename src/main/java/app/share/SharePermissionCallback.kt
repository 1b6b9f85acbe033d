package app.share

import android.view.View
import app.share.CommonUtils.ShareTarget

/**
 * Parked on the activity while storage permission is asked; shares the view's bitmap once the
 * user grants it. A refusal drops the share.
 */
class SharePermissionCallback(
    private val view: View,
    private val shareMsg: String?,
    private val shareMode: ShareTarget?,
) : Function1<Boolean, Unit> {
    override fun invoke(isPermissionGranted: Boolean) {
        if (isPermissionGranted) {
            shareViewBitmap(view, shareMsg, shareMode)
        }
    }
}
