/*
 * Shows a strip, wrapped in a FrameLayout, with a remaining-post count and an underlined buy
 * button. The constructor inflates the strip layout, checks its two required child views and
 * builds the binding, so both are ready before any method runs. Callers then use
 * showRemainingPosts to fill the count and store the config. They may also call applyThemeColors
 * to override the layout's colors.
 */
package com.android.zero.customview.views

import B2.ViewClickListener
import app.ui.binding.BuyPremiumStripBinding
import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.viewbinding.ViewBindings
import com.android.zero.R
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig

@StabilityInferred(parameters = 0)
class BuyPremiumStripCustomView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var dataConfig:MediaPostWidgetDataConfig ?=null
    val binding: BuyPremiumStripBinding

    init {
        // Inflating with attachToRoot false lets the layout's params resolve against this
        // FrameLayout, and the explicit addView then attaches it exactly once.
        val root = LayoutInflater.from(context).inflate(R.layout.buy_premium_strip, this, false)
        addView(root)
        val buyButton = ViewBindings.findChildViewById<TextView>(root, R.id.buy_button)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.buy_button))
        val remainingPost = ViewBindings.findChildViewById<TextView>(root, R.id.remaining_post)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.remaining_post))
        // The cast throws if the layout's root is not a LinearLayout.
        binding = BuyPremiumStripBinding(root as LinearLayout, buyButton, remainingPost)
        
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Add underline to buy button
        binding.buyButton.paintFlags = binding.buyButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        
        binding.buyButton.setOnClickListener(ViewClickListener(this, 6))
    }
    fun applyThemeColors(){
        binding.root.setBackgroundColor(context.resources.getColor(R.color.black, null))
        binding.remainingPost.setTextColor(context.resources.getColor(R.color.color_EDD7AF, null))
    }

    fun showRemainingPosts(remaining: Int, config: MediaPostWidgetDataConfig?) {
        // With remaining 3, the string resource receives 3 as its format argument.
        binding.remainingPost.text = context.getString(R.string.remaining_post_count, remaining)
        dataConfig = config
    }
}
