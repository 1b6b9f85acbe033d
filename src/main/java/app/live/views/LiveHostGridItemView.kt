/*
 * Holds one live host's grid tile: it inflates the tile layout into itself and exposes the
 * live_surface frame through binding, and it carries the render surface, host, channel source and
 * coroutine scope that the live jobs read from the tile. pause runs LivePauseJob in the tile's
 * scope. surface, liveHost and rtcChannelSource are lateinit, so each must be assigned before a
 * job reads it, or the read throws UninitializedPropertyAccessException.
 */
package app.live.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBindings
import app.live.LiveHost
import app.live.LiveHostView
import app.live.LivePauseJob
import app.rtc.RtcChannelSource
import app.ui.binding.FrameRootBinding
import com.android.zero.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LiveHostGridItemView(
    context: Context,
    attrs: AttributeSet? = null,
) : LiveGridBaseView(context, null), LiveHostView {

    override lateinit var surface: Any

    override var coroutineScope: CoroutineScope? = null

    override lateinit var liveHost: LiveHost

    override lateinit var rtcChannelSource: RtcChannelSource

    /**
     * Built once in init, with this view as the root and the found live_surface frame as the
     * surface child.
     */
    val binding: FrameRootBinding

    /**
     * Inflates into this view and fails at construction, naming the resource, if the layout lacks
     * live_surface.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.live_grid_item_layout, this)
        val liveSurface = ViewBindings.findChildViewById<FrameLayout>(this, R.id.live_surface)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.live_surface)
            )
        binding = FrameRootBinding(this, liveSurface)
    }

    /**
     * Does nothing until coroutineScope is set, which the adapter does on attach.
     */
    override fun pause() {
        coroutineScope?.launch {
            LivePauseJob(this@LiveHostGridItemView)
        }
    }

}
