/*
 * Draws one lazy-list item for choosing a promotion plan: a header block with a bold gradient
 * title, a grey description and a prompt, above a grid of plans laid out two per row. The caller
 * supplies the plan list and a shared MutableState holding the chosen plan. Each PromotionPlanItem
 * compares that state with its own plan to decide whether it is highlighted, and it gets a
 * selection callback built from the same state, so changing the state recomposes the grid. Because
 * the class implements the LazyItemScope function type, an instance can be passed wherever lazy
 * item content is expected.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.label12
import app.theme.typography
import app.theme.label12
import com.android.zero.R
import com.android.zero.dtos.PromotionPlan

/**
 * A single rendered item within the promotion plan selection list.
 *
 * Shows the boost header texts and the plans, two per row.
 */
class BoostPlanListItem(
    private val plans: List<PromotionPlan>,
    private val selectedPlan: MutableState<PromotionPlan?>,
) : @Composable LazyItemScope.() -> Unit {
    /**
     * Overrides the function type's invoke; the receiver arrives as the scope parameter, and the
     * body does not use it.
     */
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The background fades from white at the top into the orange-toned colour at 5% alpha, and
        // only the bottom corners are rounded, to 24dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(R.color.white),
                            colorResource(R.color.color_FF8B44).copy(alpha = 0.05f)
                        ),
                    ),
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 0.dp,
                        bottomStart = 24.dp,
                        bottomEnd = 24.dp
                    ),
                )
                .padding(horizontal = 16.dp),
        ) {
            Text(
                text = stringResource(R.string.reach_more_people),
                style = TextStyle(
                    fontSize = 22.sp,
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            colorResource(R.color.color_DB3505),
                            colorResource(R.color.color_CC1742)
                        )
                    )
                ),
                color = colorResource(R.color.color_DB3505),
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily(Font(R.font.poppins_bold))
            )
            // The 64dp end padding narrows the description so it wraps before reaching the right
            // edge.
            Text(
                modifier = Modifier
                    .padding(end = 64.dp),
                text = stringResource(R.string.boost_post_desc),
                color = colorResource(R.color.icon_color_717171),
                style = typography.label12,
                fontWeight = FontWeight.Medium
            )

            Spacer(Modifier.height(16.dp))
            Text(
                modifier = Modifier
                    .padding(end = 64.dp),
                text = stringResource(R.string.select_your_plan),
                color = colorResource(R.color.black),
                style = typography.label12,
                fontWeight = FontWeight.SemiBold
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp, top = 8.dp)
            ) {
                // Walks the even indices only, one row per pair: with five plans the rows start at
                // 0, 2 and 4, and an empty list gives the range 0..-1, so no rows are drawn.
                for (index in 0..plans.size - 1 step 2) {
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // Both cells have weight 1f, so each gets an equal share of the row width
                        // left after the 16dp spacer.
                        Column(modifier = Modifier.weight(1f)) {
                            PromotionPlanItem(
                                plan = plans[index],
                                isSelected = (selectedPlan.getCurrentPlan() == plans[index]),
                                onPlanSelected = selectedPlan.createPlanSelectionAction(
                                    plans, index
                                ),
                            )
                        }
                        Spacer(Modifier.width(16.dp))
                        // The right cell is emitted even when it stays empty, which keeps a lone
                        // last plan at half width instead of stretching it across the row.
                        Column(modifier = Modifier.weight(1f)) {
                            // Guards the odd-count case: with five plans, the row starting at
                            // index 4 has no partner, since 5 < 5 is false.
                            if (index + 1 < plans.size) {
                                PromotionPlanItem(
                                    plan = plans[index + 1],
                                    isSelected = (selectedPlan.getCurrentPlan() == plans[index + 1]),
                                    onPlanSelected = selectedPlan.createPlanSelectionActionNonNull(
                                        plans, index
                                    ),
                                )
                            }
                        }
                    }
                    // Added after every row, including the last one, so the grid ends with 16dp of
                    // space above the block's rounded bottom.
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}
