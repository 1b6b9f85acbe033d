/*
 * Grid content builder that adds one PromotionPlanItem for each plan of the view model's first
 * promotions entry.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import com.android.zero.dtos.Promotions
import com.android.zero.viewmodels.ReshareViewModel

internal class LazyGridPromotionsContent(
    private val viewModel: ReshareViewModel
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Only index 0 is read, so an empty promotions list throws here.
        val promotions = viewModel.listOfPromotions[0].plans
        scope.items(promotions) { plan ->
            PromotionPlanItem(plan, viewModel)
        }
    }
}
