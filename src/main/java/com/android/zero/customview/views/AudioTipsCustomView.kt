/*
 * A vertical tip banner that inflates its binding into itself. Its cross button dismisses it
 * through a debounced AudioTipsDismissAction, and updateAudioIcon switches its image between the
 * playing and muted drawables.
 */
package com.android.zero.customview.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import app.ui.binding.AudioTipsViewBinding
import com.android.zero.R
import app.comment.AudioTipsDismissAction
import app.share.setOnDebouncedClickListener

@OptIn(UnstableApi::class)
class AudioTipsCustomView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    // Properties
    val TAG = "AudioTipsCustomView"
    // Data Binding
    val binding = AudioTipsViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Pins the Java getter name to getIsPlaying instead of the default isPlaying.
     */
    @get:JvmName("getIsPlaying")
    var isPlaying = false
    var isMuted = false
    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        binding.crossButton.setOnDebouncedClickListener(onClick = AudioTipsDismissAction(
                context = context,
                tipsView = this,
            ))
    }

    /**
     * Reads only isPlaying, so set it before calling this to show the new state.
     */
    fun updateAudioIcon() {
        if (isPlaying) {
            binding.audioTipsImage.setImageResource(R.drawable.audio_tips)
        } else {
            binding.audioTipsImage.setImageResource(R.drawable.audio_tips_muted)
        }
    }
}
