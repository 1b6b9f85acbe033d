/*
 * Overlays a lock screen on feed media, filling its parent, with a gold-gradient unlock text and a
 * buy button. The constructor inflates the layout, requires the buy button, lock icon and unlock
 * text, builds the binding, and sets up the gradient and the click listener. bindLockState then
 * records the lock flag and config and picks the button label to match.
 */
package com.android.zero.customview.views

import B2.ViewClickListener
import app.ui.binding.VideoLockFeedBinding
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import com.android.zero.R
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import y1.LockTextProvider

@StabilityInferred(parameters = 0)
class VideoLockCustomView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var locked = true
    var dataConfig:MediaPostWidgetDataConfig ?=null
    val binding: VideoLockFeedBinding

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.video_lock_feed_view, this, false)
        addView(root)
        // Each required lookup throws NullPointerException naming the missing ID, so the view
        // fails during construction instead of later.
        val buyButton = ViewBindings.findChildViewById<TextView>(root, R.id.buy_button)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.buy_button))
        // The lock icon is only required to be present in the layout
        ViewBindings.findChildViewById<ImageView>(root, R.id.lockIcon)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.lockIcon))
        val unlockText = ViewBindings.findChildViewById<TextView>(root, R.id.unlockText)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.unlockText))
        binding = VideoLockFeedBinding(root as LinearLayout, buyButton, unlockText)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // Set gradient for the text
        val width = binding.unlockText.paint.measureText(binding.unlockText.text.toString())
        // The gradient runs from (0,0) to (measured width, text size), with the three colors
        // spread evenly at 0, 0.5 and 1, and CLAMP extends the end colors past both ends; the
        // width comes from the text present at inflation, so text set later keeps this span.
        val textShader = LinearGradient(
            0f, 0f, width, binding.unlockText.textSize,
            intArrayOf(
                Color.parseColor("#CD9F53"), // gold
                Color.parseColor("#FBDFAF"), // light gold
                Color.parseColor("#CD9F53")  // gold
            ),
            null,
            Shader.TileMode.CLAMP
        )
        binding.unlockText.paint.shader = textShader


        binding.buyButton.setOnClickListener(ViewClickListener(this, 7))
    }

    fun bindLockState(isLocked: Boolean, config: MediaPostWidgetDataConfig?) {
        dataConfig = config
        // locked mirrors the last value passed, starting true.
        locked = isLocked
        binding.buyButton.text = if (isLocked) LockTextProvider.lockedLabel() else LockTextProvider.unlockedLabel()
        binding.buyButton.text = if (isLocked) LockTextProvider.lockedLabel() else LockTextProvider.unlockedLabel()
    }
}
