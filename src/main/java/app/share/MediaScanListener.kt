/*
 * Passes a finished media scan on to sharing. When the scanner reports a file's content URI, the
 * listener posts a ShareMediaRunnable to the current activity's UI thread, carrying the post, its
 * id, that URI and the share target.
 */
package app.share

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

import app.base.BaseActivity
import app.share.CommonUtils.ShareTarget
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.MediaPostData

class MediaScanListener(
    private val context: Context, private val post: MediaPostData, private val postId: String, private val shareMode: ShareTarget
) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri) {
        (ApplicationContext.activityContext as BaseActivity).runOnUiThread(
            ShareMediaRunnable(context, post, postId, uri, shareMode)
        )
    }
}
