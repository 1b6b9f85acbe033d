package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.android.zero.dtos.PromotionPlan
import com.android.zero.viewmodels.ReshareViewModel

/**
 * Works as a grid item lambda; the LazyGridItemScope receiver arrives as invoke's first argument.
 */
class PromotionPlanItem(
    private val plans: List<PromotionPlan>,
    private val viewModel: ReshareViewModel
) : @Composable LazyGridItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie within plans, or this throws.
        val plan = plans[index]

        PlanItemContent(
            modifier = Modifier
                .padding(start = 0.dp, end = 12.dp, top = 8.dp, bottom = 8.dp),
            plan = plan,
            onClick = BoostPostAction(viewModel, plan)
        )
    }
}
