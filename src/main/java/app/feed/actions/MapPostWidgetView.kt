/*
 * Shows a chip with a rounded bitmap icon and a category name, taken from a map media post config.
 * The layout is inflated and bound once in init. updateView does nothing when the config has no
 * data. Otherwise it takes postImageResource, or userImageResource when that is null, so callers
 * must set these bitmaps before updateView runs.
 */
package app.feed.actions

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.android.zero.R
import com.android.zero.feed.domain.data.MapMediaPostWidgetViewConfig
import com.android.zero.feed.domain.data.WidgetViewConfig
import app.feed.listeners.ReactionTarget
import app.feed.listeners.WidgetListener
import app.ui.binding.ChipFrameBinding

@StabilityInferred(parameters = 0)
class MapPostWidgetView @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null /* Type required when inflated from XML - mandatory for Android compatibility */,
    defStyleAttr: Int = 0,
) : LinearLayout(context, null), WidgetView<WidgetViewConfig, WidgetListener> {
    var binding: ChipFrameBinding
    var configHor: MapMediaPostWidgetViewConfig? = null
    var listener: ReactionTarget? = null
    var userImageResource: Bitmap? = null
    var postImageResource: Bitmap? = null


    init {
        // Wrap content in both directions lets the chip size itself to its icon and text.
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Inflating with attachToRoot false returns the layout's own root, which is added here and
        // then bound.
        val root = LayoutInflater.from(context)
            .inflate(R.layout.map_post_media_widget_view, this, false)
        addView(root)
        binding = ChipFrameBinding.bind(root)
    }

    override fun updateListener(listener: WidgetListener) {
        // Any listener that is not a ReactionTarget throws ClassCastException here.
        this.listener = listener as ReactionTarget
    }

    override fun updateView(config: WidgetViewConfig) {
        configHor = config as MapMediaPostWidgetViewConfig
        val data = config.mediaPostWidgetDataConfig.data
        data?.let {
            val bitmap = postImageResource ?: userImageResource
            var roundedBitmapDrawable: RoundedBitmapDrawable? = null
            bitmap?.let {
                roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(resources, it)
                // A radius of 32767 is far beyond any icon size, so the corners meet and a square
                // bitmap is drawn as a circle.
                roundedBitmapDrawable?.setCornerRadius(Short.MAX_VALUE.toFloat())
            }
            // When both bitmaps are null this assigns null, which clears an icon left from an
            // earlier bind.
            binding.chip.chipIcon = roundedBitmapDrawable
            binding.chip.text = data.category?.name
        }
    }

    override fun updateViewWithPayload(config: WidgetViewConfig, payload: Any?) {
    }
}
