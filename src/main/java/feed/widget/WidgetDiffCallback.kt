/*
 * Lets paging compare WidgetViewConfig lists. Items match by key and count as unchanged when they
 * are equal, and a change carries the whole new item as its payload.
 */
package feed.widget

import androidx.recyclerview.widget.DiffUtil
import com.android.zero.feed.domain.data.WidgetViewConfig

class WidgetDiffCallback : DiffUtil.ItemCallback<WidgetViewConfig>() {

    override fun areItemsTheSame(
        oldItem: WidgetViewConfig,
        newItem: WidgetViewConfig
    ): Boolean {
        return oldItem.key == newItem.key
    }


    override fun areContentsTheSame(
        oldItem: WidgetViewConfig,
        newItem: WidgetViewConfig
    ): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: WidgetViewConfig, newItem: WidgetViewConfig): Any? {
        return newItem
    }
}
