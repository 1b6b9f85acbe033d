/*
 * Shows the category at index, selected when its name equals query ignoring case; a null name
 * never matches, and an out-of-range index throws.
 */
package app.ui.quotes

import androidx.compose.runtime.Composable
import com.android.zero.feed.data.models.dto.QuoteCategoryModel

@Composable
fun CategoryGridItem(
    categories: List<QuoteCategoryModel>,
    query: String,
    onCategoryClick: (QuoteCategoryModel) -> Unit,
    index: Int
) {
    val category = categories[index]
    CategoryItem(
        category,
        category.name?.uppercase() == query.uppercase(),
        { onCategoryClick(category) }
    )
}
