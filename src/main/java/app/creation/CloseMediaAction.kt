/*
 * Works as a no-argument callback that toggles the shared player's speaker state, using the view's
 * context, and then redraws that same view's speaker icon.
 */
package app.creation

import android.content.Context
import app.player.AudioVideoPlayerManager
import com.android.zero.creation.ui.CloseMediaView

class CloseMediaAction(
    val closeMediaView: CloseMediaView
) : Function0<Unit> {
    override fun invoke() {
        val context: Context = closeMediaView.context
        AudioVideoPlayerManager.getInstance(context).toggleSpeaker()
        closeMediaView.updateSpeakerIcon()
    }
}
