/*
 * Selects the plan at a fixed index by writing it into the shared state.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import com.android.zero.dtos.PromotionPlan

private class PromotionPlanSelectAction(
    private val plans: List<PromotionPlan>,
    private val index: Int,
    private val selected: MutableState<PromotionPlan>,
) {
    fun invoke() {
        // An index outside plans throws IndexOutOfBoundsException.
        selected.value = plans[index]
    }
}
