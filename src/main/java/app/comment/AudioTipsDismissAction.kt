/*
 * Closes the audio tips popup when invoked as a plain function: it pauses the shared player,
 * slides the view out, clears its playing flag and records the popup as closed.
 */
package app.comment

import android.content.Context
import app.player.AudioVideoPlayerManager
import app.share.hideWithSlideEnd
import com.android.zero.customview.views.AudioTipsCustomView
import com.android.zero.viewmodels.CommonViewModel

class AudioTipsDismissAction(
    private val context: Context,
    private val tipsView: AudioTipsCustomView,
) : (() -> Unit) {
    override fun invoke() {
        val instance = AudioVideoPlayerManager.getInstance(context)
        instance.pausePlayer()
        hideWithSlideEnd(tipsView.binding.root, tipsView)
        tipsView.isPlaying = false
        CommonViewModel.markPopupIsClosed()
    }
}
