/*
 * Captures the anchor view as a bitmap, saves it as an image through the current activity, and
 * then starts a media download for sharing that carries the saved image Uri with it. If no Uri
 * results, a failure event is tracked and onFailure runs. Otherwise the ffmpeg-occupied flag is
 * set and the stored user is read back from preferences. A VideoShareHandler wrapping the Uri, an
 * EvreTraFailedAction and an AnalyticsManager built from the other callbacks is then handed to
 * downloadMediaForShare.
 */
package app.share

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import app.base.BaseActivity
import app.ui.quotes.AnalyticsManager
import app.ui.quotes.captureViewBitmap
import app.ui.quotes.EvreTraFailedAction
import app.ui.quotes.VideoShareHandler
import app.vaccination.states.GsonHelper
import com.android.zero.creation.aws.FileUtilities
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.User

class EvreTraAction(private val context: Context, private val anchorView: View, private val onFailure: (() -> Unit)?, private val mediaItem: MediaItem?, private val onSuccess: () -> Unit, private val onError: () -> Unit, private val onComplete: () -> Unit, private val onMessage: (String) -> Unit) : () -> Unit {
    override fun invoke() {
        // A null bitmap skips the save below and leaves uri null, which leads to the failure path.
        val scaledBitmap: Bitmap? = captureViewBitmap(context, anchorView)
        // Saved without a toast as a PNG (file type 2).
        val uri:Uri? = scaledBitmap?.let {
            (ApplicationContext.activityContext as BaseActivity).saveImage(
                it,
                false,
                "${FileUtilities.generateFileName(FileUtilities.FILE_TYPE_PNG)}.png"
            )
        }

        if (uri == null){
            EventTracker.trackEventWithData("premium_download", "premium_download_failed: Null Uri", false)
            onFailure?.invoke()
        } else {
            // The flag is set only on the non-null path, so a failed capture or save never sets
            // it.
            setFfmpegOccupied(true)
            val finalCallback = EvreTraFailedAction(onFailure)
            val ffmpegAction = AnalyticsManager(onSuccess, onMessage, uri, onFailure, onComplete, context, onError)
            val sharedPref =
                ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            val mediaPosterUserJson: String = sharedPref.getString("user_object", "") ?: ""
            var currentUser: User? = null
            // A missing key or an empty string leaves currentUser null, and the download is then
            // requested without a user.
            if (mediaPosterUserJson.isNotEmpty()) {
                currentUser = GsonHelper.fromJson(mediaPosterUserJson, User::class.java)
            }

            downloadMediaForShare(
                ApplicationContext.activityContext as BaseActivity,
                mediaItem,
                currentUser,
                false,
                true,
                true,
                VideoShareHandler(context, uri, finalCallback, false, ffmpegAction)
            )
        }
    }
}
