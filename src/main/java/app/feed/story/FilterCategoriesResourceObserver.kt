/*
 * Forwards each CategoryFilters resource to the filter categories view after writing a fixed debug
 * log line.
 */
package app.feed.story

import com.android.zero.common.Resource
import com.android.zero.feed.data.models.CategoryFilters
import com.android.zero.feed.presentation.views.FilterCategoriesView
import app.share.CommonUtils

internal class FilterCategoriesResourceObserver(
    private val filterCategoriesView: FilterCategoriesView
) : (Resource<CategoryFilters>) -> Unit {
    override fun invoke(resource: Resource<CategoryFilters>) {
        CommonUtils.logDebug(
            "TabsCategories -1",
            "0"
        )
        // The resource is passed on unchanged, and the view handles its states.
        filterCategoriesView.handleResource(resource)
    }
}
