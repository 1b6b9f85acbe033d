package app.feed

import app.audio.ListChecks
import app.base.BaseActivity
import app.player.EventCallback
import com.android.zero.common.ApplicationContext
import com.android.zero.creation.ui.SingleMediaView

internal class PlaybackCallback(
    private val index: Int,
    private val mediaViews: ArrayList<SingleMediaView>,
    private val widget: ShortPostView,
    private val retryCounter: rh.d0_2,
) : EventCallback {
    override fun onSourceChanged(
        time: String,
        progress: Int,
        url: String?,
    ) {
        // If index is out of range, the URL check is skipped and progress still animates.
        if (index < mediaViews.size && ListChecks.isNotNullOrEmpty(mediaViews)) {
            val mediaView: SingleMediaView? = mediaViews[index]
            // Drops events from a source other than this view's video.
            if (mediaView?.videoUrl != url) {
                return
            }
        }
        (ApplicationContext.getActivityContext() as BaseActivity)
            .runOnUiThread(
                ProgressAnimationRunnable(widget, retryCounter, progress),
            )
    }
}
