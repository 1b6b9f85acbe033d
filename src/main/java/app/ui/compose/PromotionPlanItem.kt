package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.android.zero.dtos.PromotionPlan
import com.android.zero.viewmodels.ReshareViewModel

/**
 * One plan cell of the promotions grid; a tap boosts the post with that plan.
 */
@Composable
fun PromotionPlanItem(
    plan: PromotionPlan,
    viewModel: ReshareViewModel
) {
    PlanItem(
        modifier = Modifier
            .padding(start = 0.dp, end = 12.dp, top = 8.dp, bottom = 8.dp),
        plan = plan,
        onClick = getOnBoostPostClicked(viewModel, plan)
    )
}
