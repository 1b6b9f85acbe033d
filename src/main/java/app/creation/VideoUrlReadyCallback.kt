/*
 * One-argument callback for a resolved video url. It stores the url on the view and posts a
 * visibility update carrying autoPlay, but only when the url is non-null and the player's
 * pendingTag still equals the view's entityId.
 */
package app.creation

import app.player.AudioVideoPlayerManager
import com.android.zero.creation.ui.CloseMediaView
import kotlin.jvm.internal.Lambda

class VideoUrlReadyCallback(private val closeMediaView: CloseMediaView, private val autoPlay : Boolean) : Lambda<Unit>(1),
    Function1<String?, Unit> {
    override fun invoke(url: String?) {
        if (url != null && AudioVideoPlayerManager.pendingTag == closeMediaView.entityId) {
            closeMediaView.videoUrl = url
            closeMediaView.handler?.post(VisibilityUpdateTask(closeMediaView, autoPlay))
        }
    }
}
