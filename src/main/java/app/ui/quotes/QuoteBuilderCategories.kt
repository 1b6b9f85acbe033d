/*
 * Renders quote categories as a horizontally scrolling staggered grid of rounded chips, two rows
 * high. QuoteBuilderCategories collects the loading flag, the category list and the selected id
 * from the view model. It gives each CategoryItem a selected flag and one shared handler. That
 * handler first stores the choice in the view model and then notifies the caller, so the highlight
 * and the caller's reaction come from the same id.
 */
package app.ui.quotes

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Home
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import app.theme.typography
import app.theme.label10
import app.theme.Dimens
import app.ui.common.AppImage
import com.android.zero.R
import com.android.zero.feed.data.models.dto.QuoteCategoryModel
import com.android.zero.viewmodels.QuoteCategoriesViewModel

@Composable
fun QuoteBuilderCategories(
    viewModel: QuoteCategoriesViewModel,
    onCategoryClick: (String) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // This runs on every recomposition, not only on first display, because it is not wrapped in an
    // effect.
    keyboardController?.hide()
    val loading = viewModel.loading.collectAsState().value
    val categories by viewModel.categories.collectAsState()
    // A null selection counts as "ALL", the same id a chip reports when its own id is null. For
    // example, with no selection, only a chip whose id is exactly "ALL" gets isSelected true.
    val selectedCategory = viewModel.selectedCategory.collectAsState().value ?: "ALL"

    // Function to handle category selection
    val onCategorySelected: (String) -> Unit = { category ->
        viewModel.setSelectedCategory(category)
        onCategoryClick(category)
    }

    // While loading, the grid is not emitted at all, so the area takes no space instead of showing
    // a placeholder.
    if (!loading) {
        val dimens = Dimens
        // The two fixed rows share the fixed grid height. Chips are placed into whichever row is
        // shorter, and each chip's width follows its text, so the rows grow unevenly.
        LazyHorizontalStaggeredGrid (
            rows = StaggeredGridCells.Fixed(2), // 2 rows in the grid
            modifier = Modifier
                .fillMaxWidth()
                .height(dimens.gridHeight), // Set a fixed height for the grid
            contentPadding = PaddingValues(horizontal = dimens.gridPadding, vertical = dimens.smallSpace),
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(dimens.smallSpace),
            horizontalItemSpacing = dimens.smallSpace
        ) {
            // Pass the selected state and the callback to each item
            items(categories) { category ->
                CategoryItem(category, category.id == selectedCategory, onCategorySelected)
            }
        }
    }
}

/**
 * Draws a single category chip. The selected state only changes the background color, and a click
 * reports the chip's id, or "ALL" when the id is null.
 */
@Composable
fun CategoryItem(
    category: QuoteCategoryModel,
    isSelected: Boolean,
    onCategorySelected: (String) -> Unit
) {
    val dimens = Dimens
    // The two colors are the only visual difference between selected and unselected chips.
    val backgroundRes =
        if (isSelected) R.color.color_FFF1F1 else R.color.gray_E7E7E7
    // The order of the modifiers matters. Clip comes before background, so the fill and the
    // bounded ripple follow the rounded corners. Clickable comes before padding, so the padded
    // area is tappable too.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(dimens.cornerRadius))
            .height(dimens.itemHeight)
            .background(colorResource(backgroundRes))
            .clickable(
                onClick = {
                    onCategorySelected(category.id ?: "ALL")
                },
                indication = ripple(bounded = true, color = Color.LightGray),
                interactionSource = remember { MutableInteractionSource() }
            )
            .padding(
                start = dimens.smallSpace,
                top = dimens.verticalPadding,
                end = dimens.endPadding,
                bottom = dimens.verticalPadding
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A missing iconUrl falls back to the built-in Home vector, so every chip shows an icon.
        AppImage(
            image = category.iconUrl ?: Icons.Rounded.Home,
            modifier = Modifier.size(dimens.iconSize),
            contentDescription = "",
            crossfade = true
        )
        Spacer(modifier = Modifier.width(dimens.iconSpacing))
        // A null displayName shows empty text. Long names are cut to one line with an ellipsis.
        Text(
            text = category.displayName ?: "",
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.label10
        )
    }
}
