package app.ui.compose

import androidx.compose.runtime.MutableState

import com.android.zero.dtos.PromotionPlan

import kotlin.jvm.internal.Lambda

/**
 * Selects the next plan after the given index in the plans list.
 */
class SelectNextPlanAction(
    private val plans: List<PromotionPlan>,
    private val index: Int,
    private val selectedPlan: MutableState<PromotionPlan?>,
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Callers must keep index + 1 < plans.size; on the last plan this throws
     * IndexOutOfBoundsException.
     */
    override fun invoke() {
        selectedPlan.value = plans[index + 1]
    }
}
