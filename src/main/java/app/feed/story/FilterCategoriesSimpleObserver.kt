/*
 * Passes each CategoryFilters resource straight to the filter categories view's handleResource,
 * with no logging or changes.
 */
package app.feed.story

import com.android.zero.common.Resource
import com.android.zero.feed.data.models.CategoryFilters
import com.android.zero.feed.presentation.views.FilterCategoriesView

internal class FilterCategoriesSimpleObserver(
    private val filterCategoriesView: FilterCategoriesView
) : (Resource<CategoryFilters>) -> Unit {
    override fun invoke(resource: Resource<CategoryFilters>) {
        filterCategoriesView.handleResource(resource)
    }
}
