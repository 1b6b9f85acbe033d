/*
 * Renders a titled grid of plan cards driven entirely by three state flows of
 * DownloadQuoteViewModel, so any emission from the plan list, the selected id or the video flag
 * recomposes the grid. Each card's look is chosen by comparing its id with the selected id, which
 * makes the highlight move as soon as the view model records a new selection. Taps flow through
 * one shared handler that reads the login flag from shared preferences at tap time. A logged-in
 * tap writes back to the view model, and a logged-out tap schedules the login sheet on the current
 * activity through the main looper.
 */
package evretra

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.helpers.reportException
import app.share.EventTracker
import app.theme.typography
import app.theme.label12
import app.theme.label16
import app.theme.label24
import app.theme.Dimens
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.data.models.dto.PlanModel
import com.android.zero.viewmodels.DownloadQuoteViewModel

/**
 * Draws the plans two per row. Each tap records an analytics event, then either selects the plan
 * or, when the stored login flag is false, posts the login prompt instead. The selection state
 * lives in viewModel, not here.
 */
@Composable
fun PremiumPlansSection(viewModel: DownloadQuoteViewModel) {
    // A null list is a valid state here and renders only the title; an empty list renders the
    // title and spacer but no rows.
    val planList by viewModel.plans.collectAsState()
    // Compared against each plan's id below; when both are null, a plan with no id is drawn as
    // selected.
    val selectedId by viewModel.selectedPlanId.collectAsState()
    // Only the highlighted card reads this flag when building its analytics event name.
    val isVideo by viewModel.isVideo.collectAsState()

    // Captured during composition so the tap lambda can open shared preferences later without a
    // composable call.
    val context = LocalContext.current
    // The scope is remembered but not used in this section.
    rememberCoroutineScope()
    // The flag is read again on every tap rather than once per composition, so logging in
    // elsewhere takes effect on the next tap without recomposing; a missing key defaults to false
    // and counts as logged out.
    val onPlanSelect: (PlanModel) -> Unit = { plansModel ->
        val prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        val isLogin = prefs.getBoolean("PREF_IS_USER_LOGIN", false)

        if (!isLogin) {
            // Both casts read the same shared activity reference, so the sheet is shown by, and
            // handed, the same activity.
            val activity = ApplicationContext.activityContext as BaseActivity
            // A failed cast or any other exception inside this block is reported, and the tap then
            // has no visible effect.
            try {
                val currentActivity = ApplicationContext.activityContext as BaseActivity
                // The lifecycle check runs when the tap happens, not when the posted runnable runs
                // 100 ms later.
                if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                    // The delay of 100 ms defers the sheet until after the current click handling
                    // finishes on the main thread.
                    Handler(Looper.getMainLooper()).postDelayed({ currentActivity.showLoginBottomSheet(null, activity) }, 100)
                }
            } catch (e: Exception) {
                // The exception is reported and swallowed, so the caller never sees the failure.
                e.reportException()
            }
        } else {
            // A plan without an id leaves the selection unchanged; otherwise the view model's
            // update flows back through selectedId and moves the highlight.
            plansModel.id?.let { viewModel.setSelectedPlanId(it) }
        }
    }


    // Outer column centres the title and the narrower plan grid within the padded full width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.mediumSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is drawn even when no plan list has arrived yet.
        Text(
            text = stringResource(id = R.string.buy_premium_plans),
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = typography.label24,
        )
        // Every element below depends on a loaded list, so the spacing and grid appear together.
        planList?.let { plans ->
            val chunks = plans.chunked(2)
            // The gap before the grid exists only when the list is present, so a missing list
            // leaves no blank space under the title.
            Spacer(modifier = Modifier.height(Dimens.largeSpacing))
            // Width is capped at 300 dp and fills up to that cap, so on wide screens the cards
            // stay narrow and centred.
            Column(
                modifier = Modifier
                    .widthIn(max = 300.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(Dimens.mediumSpacing),
            ) {
                // Each chunk becomes one row, and each card in it takes an equal weighted share of
                // the row's width.
                chunks.forEach { rowPlans ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(Dimens.mediumSpacing)
                    ) {
                        // Null entries draw nothing in their slot.
                        rowPlans.forEach { plan ->
                            if (plan != null) {
                                // Selected and unselected cards share layout and padding but
                                // differ in fill, text colours, border and the event name they
                                // log.
                                if (plan.id == selectedId) {
                                    // Selected plan
                                    Column(
                                        modifier = Modifier
                                            .weight(1f)
                                            .clip(RoundedCornerShape(Dimens.smallSpacing))
                                            .background(
                                                Brush.linearGradient(
                                                    colors = listOf(Color(0xFFCC1742), Color(0xFFFF003D)),
                                                    start = Offset(0f, Float.POSITIVE_INFINITY),
                                                    end = Offset(Float.POSITIVE_INFINITY, 0f)
                                                )
                                            )
                                            .clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = ripple(
                                                    bounded = true,
                                                    radius = 1000.dp,
                                                    color = Color.LightGray
                                                )
                                            ) {
                                                // Here the event name gains a "_video" suffix when
                                                // isVideo is true; the unselected card at the branch
                                                // below always logs the plain name.
                                                EventTracker.trackEventWithData("quotes", "quote_plan_clicked" + if (isVideo) "_video" else "", false)
                                                onPlanSelect(plan)
                                            }
                                            .padding(
                                                horizontal = Dimens.smallSpacing,
                                                vertical = Dimens.cardVerticalPadding
                                            )
                                    ) {
                                        // A missing name renders as an empty line so the card
                                        // keeps its height structure.
                                        Text(
                                            text = plan.name ?: "",
                                            color = colorResource(id = R.color.white),
                                            fontWeight = FontWeight.SemiBold,
                                            modifier = Modifier.fillMaxWidth(),
                                            style = typography.label12
                                        )
                                        // Fixed vertical gap between the name and the price line.
                                        Spacer(modifier = Modifier.height(Dimens.titleSpacing))
                                        // The row lets the weighted price text take all width left
                                        // after the trailing spacer.
                                        Row(
                                            horizontalArrangement = Arrangement.Start
                                        ) {
                                            // A price of 199 shows as "₹199", and a null price
                                            // shows as "₹N/A".
                                            Text(
                                                text = "₹" + (plan.price ?: "N/A"),
                                                color = colorResource(id = R.color.white),
                                                fontWeight = FontWeight.SemiBold,
                                                modifier = Modifier.weight(1f),
                                                style = typography.label16
                                            )
                                            // Keeps a small gap between the price text and the
                                            // card's right padding.
                                            Spacer(modifier = Modifier.width(Dimens.smallSpacing))
                                        }
                                    }
                                } else {
                                    // Unselected plan
                                    Column(
                                        modifier = Modifier
                                            .weight(1f)
                                            .clip(RoundedCornerShape(Dimens.smallSpacing))
                                            .border(
                                                width = Dimens.borderWidth,
                                                color = colorResource(id = R.color.app_primary_color),
                                                shape = RoundedCornerShape(Dimens.smallSpacing)
                                            )
                                            .background(colorResource(id = R.color.white))
                                            .clickable(
                                                interactionSource = remember { MutableInteractionSource() },
                                                indication = ripple(
                                                    bounded = true,
                                                    radius = 1000.dp,
                                                    color = Color.LightGray
                                                )
                                            ) {
                                                // Logs the plain event name regardless of the video
                                                // flag, then runs the same shared tap handler.
                                                EventTracker.trackEventWithData("quotes", "quote_plan_clicked", false)
                                                onPlanSelect(plan)
                                            }
                                            .padding(
                                                horizontal = Dimens.smallSpacing,
                                                vertical = Dimens.cardVerticalPadding
                                            )
                                    ) {
                                        // Same null rule as the selected card, but dark text on
                                        // the white fill.
                                        Text(
                                            text = plan.name ?: "",
                                            color = colorResource(id = R.color.black),
                                            fontWeight = FontWeight.SemiBold,
                                            modifier = Modifier.fillMaxWidth(),
                                            style = typography.label12
                                        )
                                        // Matches the selected card's spacing so both card states
                                        // have equal height.
                                        Spacer(modifier = Modifier.height(Dimens.titleSpacing))
                                        // Same layout as the selected price row, keeping both card
                                        // states aligned.
                                        Row(
                                            horizontalArrangement = Arrangement.Start
                                        ) {
                                            // The price uses the primary colour to echo the border
                                            // of an unselected card.
                                            Text(
                                                text = "₹" + (plan.price ?: "N/A"),
                                                color = colorResource(id = R.color.app_primary_color),
                                                fontWeight = FontWeight.SemiBold,
                                                modifier = Modifier.weight(1f),
                                                style = typography.label16
                                            )
                                            // Mirrors the selected card's trailing gap.
                                            Spacer(modifier = Modifier.width(Dimens.smallSpacing))
                                        }
                                    }
                                }
                            }
                        }

                        // Spacer for 1-item rows (to align cards nicely)
                        repeat(2 - rowPlans.size) {
                            // A one-plan row gets one weighted spacer, so its single card takes
                            // half the width instead of stretching across the row; full rows get
                            // none.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }

        }
    }

}
