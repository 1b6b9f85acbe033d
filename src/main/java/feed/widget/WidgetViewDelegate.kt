/*
 * Resolves view types and binds widgets by position through a config lookup supplied by the owning
 * adapter.
 */
package feed.widget

import android.content.Context
import androidx.media3.common.util.UnstableApi
import app.feed.actions.WidgetFactory
import app.feed.listeners.BaseViewListener
import app.feed.tab.WidgetViewHolder
import com.android.zero.feed.domain.data.WidgetViewConfig

@UnstableApi
class WidgetViewDelegate(
    val context: Context,
    val factory: BaseViewListener?,
    private val configLookup: (Int) -> WidgetViewConfig?
) {
    fun getItemViewType(position: Int): Int {
        // Yields -1 when the lookup finds no config at the position.
        return configLookup(position)?.typeInt ?: -1
    }

    fun bindWidget(holder: WidgetViewHolder, position: Int) {
        val config = configLookup(position)
        if (config != null) {
            // Each bind writes the current position into the config object itself, so the entry in
            // the backing list is mutated.
            config.position = position
            WidgetFactory.updateWidgetView(holder.widget, configLookup(position))
        }
    }

    fun bindWidgetWithPayload(holder: WidgetViewHolder, position: Int, payloads: List<Any?>) {
        if (payloads.isEmpty()) {
            // An empty payload list means no partial change was requested, so the whole widget is
            // rebound.
            bindWidget(holder, position)
        } else {
            // Expects a config at this position; a null lookup throws here.
            holder.widget.updateWidgetWithPayload(configLookup(position)!!, payloads)
        }
    }
}
