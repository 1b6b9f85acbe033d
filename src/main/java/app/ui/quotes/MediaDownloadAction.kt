/*
 * Starts a media download from the current activity and reports the result through
 * MediaSaveCallback. It only proceeds when the app's current activity is HomeActivity, whose user
 * view is passed along.
 */
package app.ui.quotes

import android.content.Context
import app.helpers.showToast
import app.share.PostShareHelper
import app.share.setFfmpegOccupied
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig

class MediaDownloadAction(
    private val mediaItem: MediaItem,
    private val context: Context,
    private val withWatermark: Boolean,
    private val dataConfig: MediaPostWidgetDataConfig?,
    private val onComplete: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        // Any other activity, including none, aborts with a toast.
        if (ApplicationContext.activityContext !is HomeActivity) {
            context.showToast(context.getString(R.string.unable_to_download_media))
            // Clears the ffmpeg busy flag because no job will start on this path.
            setFfmpegOccupied(false)
            return
        }

        val userView =
            (ApplicationContext.activityContext as HomeActivity).getUserView()

        // The empty onComplete here means the caller's own completion action runs only through
        // MediaSaveCallback, together with the watermark choice and config.
        PostShareHelper.startEvreTra(
            context = ApplicationContext.activityContext,
            postView = userView,
            mediaItem = mediaItem,
            onComplete = {},
            callback = MediaSaveCallback(
                withWatermark,
                dataConfig,
                onComplete,
                context
            )
        )
    }
}
