package app.ui2

import android.view.View
import app.feed.listeners.FilterSelectionListener
import app.feed.story.LayoutMode
import com.android.zero.feed.data.models.FilterItem

/**
 * Click on one filter tab (FilterAdapter): the tab's item is reported as selected, asking for the
 * list to be refreshed with it. [tabOrientation] is the layout of the tab that was clicked.
 */
class FilterClickListener(
    val tabOrientation: LayoutMode,
    private val item: FilterItem,
    private val listener: FilterSelectionListener,
) : View.OnClickListener {
    override fun onClick(view: View) {
        listener.onFilterSelected(item, true)
    }
}
