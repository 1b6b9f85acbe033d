/*
 * Logs the captured filter item's string form for each resource emitted, then hands that resource
 * to the filter categories view.
 */
package app.feed.story

import com.android.zero.common.Resource
import com.android.zero.feed.data.models.FilterItem
import com.android.zero.feed.presentation.views.FilterCategoriesView
import app.share.CommonUtils

internal class FilterItemResourceObserver(
    private val filterItem: FilterItem,
    private val filterCategoriesView: FilterCategoriesView,
) : (Resource<Nothing>) -> Unit {
    override fun invoke(resource: Resource<Nothing>) {
        // The tag is fixed and the message is the item, so each log line shows which filter item
        // it came from.
        CommonUtils.logDebug(
            "TabsCategories -2",
            filterItem.toString(),
        )
        filterCategoriesView.handleResource(resource)
    }
}
