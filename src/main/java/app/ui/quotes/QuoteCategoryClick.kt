/*
 * Turns a category tap into a tracked event and a selection callback, mapping the "ALL" category
 * to null.
 */
package app.ui.quotes

import app.share.EventTracker
import com.android.zero.feed.data.models.dto.QuoteCategoryModel

private class QuoteCategoryClick(
    private val category: QuoteCategoryModel,
    private val onCategorySelected: (String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // A category with a null name does nothing.
        category.name?.let {
            // The match ignores case, so "all" or "All" also become null.
            EventTracker.trackEventWithData("quotes", "quote_category_clicked: ${ if (it.uppercase() == "ALL") null else it}", false)
            onCategorySelected(if (it.uppercase() == "ALL") null else it)
        }
    }
}
