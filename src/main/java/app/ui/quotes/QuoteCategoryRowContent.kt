/*
 * Composable holder that draws one CategoryItem from its stored category, selection state and
 * callback.
 */
package app.ui.quotes

import androidx.compose.runtime.Composable
import com.android.zero.feed.data.models.dto.QuoteCategoryModel

class QuoteCategoryRowContent(
    private val category: QuoteCategoryModel,
    private val isSelected: Boolean,
    private val onCategorySelected: (String?) -> Unit
) {
    @Composable @Suppress("UNCHECKED_CAST") operator fun invoke() {
        CategoryItem(category, isSelected, onCategorySelected)
    }
}
