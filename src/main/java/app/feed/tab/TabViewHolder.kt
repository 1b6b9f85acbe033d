package app.feed.tab

import androidx.recyclerview.widget.RecyclerView

import app.feed.story.LayoutMode
import app.ui2.TabItemsView

/**
 * ViewHolder that hosts a single TabItemsView.
 */
class TabViewHolder(
    val view: TabItemsView,
    val tabOrientation: LayoutMode
) : RecyclerView.ViewHolder(view)
