/*
 * Builds a vertical player view for picture-in-picture and owns the receivers for its speaker,
 * play/pause and next-media actions. The next-media receiver acts only on API 26 or later. It logs
 * the action, raises the shared nextMediaPending flag and asks the player manager singleton to
 * play the next item in this view's pipPlayerView. The other two receivers are separate classes
 * that update the hosting activity's PiP actions.
 */
package com.android.zero.pip

import app.share.EventTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.android.zero.R
import app.ui.binding.PlayerBinding
import app.player.AudioVideoPlayerManager

class CustomPipMode(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var pipActive: Boolean = false

    /** Set while HomeActivity has the three PiP action receivers registered on this view's context. */
    var receiversRegistered = false

    val binding: PlayerBinding

    val speakerReceiver = SpeakerReceiver()
    val playPauseReceiver = PlayPauseReceiver()
    val nextMediaReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                // Picture-in-picture actions exist only from API 26, so older versions ignore the
                // broadcast.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
                if (intent?.action ==
                    "nextMedia"
                ) {
                    EventTracker.trackEventWithData("pip_mode", "nextMedia", false)
                    context?.let {
                        // The flag lives in the companion object, so it is shared by every
                        // instance and stays set until other code clears it.
                        nextMediaPending = true
                        val player = AudioVideoPlayerManager.getInstance(it)
                        player.playNext(binding.pipPlayerView)
                    }
                }
            }
        }

    init {
        // Inflating with this view as the root attaches the layout, so the bind(this) call below
        // finds its children.
        LayoutInflater.from(context).inflate(R.layout.shuru_exoplayer_view, this)
        // binding is a val with no initializer, so it must be set here before any receiver uses
        // it.
        binding = PlayerBinding.bind(this)
        this.orientation = VERTICAL
    }

    companion object {
        var nextMediaPending = false
    }

}
