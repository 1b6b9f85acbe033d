/*
 * Fixes PagingDataAdapter to WidgetViewConfig items and WidgetViewHolder holders, and takes the
 * diff callback from subclasses.
 */
package feed.widget

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.feed.tab.WidgetViewHolder
import com.android.zero.feed.domain.data.WidgetViewConfig

abstract class PagingWidgetAdapter(diffCallback: DiffUtil.ItemCallback<WidgetViewConfig>): PagingDataAdapter<WidgetViewConfig, WidgetViewHolder>(diffCallback)
