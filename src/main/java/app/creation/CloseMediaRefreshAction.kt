/*
 * Zero-argument callback that restarts playback on the view, passing its current player listener,
 * which may be null.
 */
package app.creation

import com.android.zero.creation.ui.CloseMediaView
import kotlin.jvm.internal.Lambda

class CloseMediaRefreshAction(private val closeMediaView: CloseMediaView) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        closeMediaView.playVideo(closeMediaView.playerListener)
    }
}
