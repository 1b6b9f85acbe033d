/*
 * Mirrors the view model's paymentSuccess into Compose state, using an observer bound to the
 * current lifecycle owner. That state picks one of two list contents: a single boosted item, or a
 * header item followed by one PlanItem per promotion plan. Tapping a plan builds a
 * BoostPostRequest from that plan, the view model's post id and the first promotion's place, and
 * hands it to boostPost.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.theme.label12
import app.theme.typography
import com.android.zero.R
import com.android.zero.dtos.BoostPostRequest
import com.android.zero.viewmodels.BoostFragmentViewModel

/**
 * The boost screen of BoostFragment: the promotion plans of the view model, a tap on one boosts
 * the post with it (starting the payment through startPayment); once paymentSuccess turns true,
 * the boosted message replaces the plans.
 */
@Composable
fun BoostFragmentScreen(viewModel: BoostFragmentViewModel) {
    // Used as a non-null list below. An empty list shows the header with no plans, and the
    // description then gets an empty price.
    val plans = viewModel.getPromotionPlan().value
    val lifecycleOwner = LocalLifecycleOwner.current
    // Seeded from the current value, so a screen opened after payment shows the boosted item on
    // its first frame, before the observer fires.
    var boosted by remember { mutableStateOf(viewModel.paymentSuccess.value == true) }
    // Keyed on the lifecycle owner. A new owner disposes the old observer and registers a fresh
    // one.
    DisposableEffect(lifecycleOwner) {
        // Comparing with true maps a null value to false.
        val observer = Observer<Boolean> { boosted = it == true }
        // Because the observer is tied to the lifecycle owner, LiveData delivers only while the
        // owner is at least started and drops the observer when the owner is destroyed.
        viewModel.paymentSuccess.observe(lifecycleOwner, observer)
        // Removing the observer on dispose stops it from outliving this composable while the owner
        // itself lives on.
        onDispose { viewModel.paymentSuccess.removeObserver(observer) }
    }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white))
    ) {
        // Once boosted, the header and plan items leave the list, so no further plan can be tapped
        // on this screen.
        if (boosted) {
            // The item content is a single lambda held in BoostFragmentUiSingletons, not one built
            // here.
            item(content = BoostFragmentUiSingletons.postBoostedItem)
        } else {
            item {
                Spacer(Modifier.height(16.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.reach_more_people),
                    color = colorResource(R.color.color_DB3505),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold
                )
                // For example, a first plan with offerPrice 49 puts 49 into the description, and
                // no plans at all put in an empty string.
                Text(
                    modifier = Modifier.padding(start = 16.dp, end = 64.dp),
                    // As the reshare sheet has it: the first plan's price.
                    text = stringResource(R.string.boost_post_desc, plans.firstOrNull()?.offerPrice ?: ""),
                    color = colorResource(R.color.icon_color_717171),
                    style = typography.label12,
                    fontWeight = FontWeight.Medium
                )
                Spacer(Modifier.height(16.dp))
                Text(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    text = stringResource(R.string.select_your_plan),
                    color = colorResource(R.color.black),
                    style = typography.label12,
                    fontWeight = FontWeight.SemiBold
                )
            }
            // Each plan becomes one lazy item. Its tap uses that plan's validityInDays and planId,
            // and the tap time in epoch milliseconds as the start. locationIds is empty when there
            // are no promotions or the first promotion has a null placeId.
            items(plans) { plan ->
                PlanItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    plan = plan,
                    onClick = {
                        // Like the reshare boost: starts now and targets the first promotion's place.
                        viewModel.boostPost(
                            BoostPostRequest(
                                postId = viewModel.getPostId(),
                                startDate = System.currentTimeMillis(),
                                numberOfDays = plan.validityInDays,
                                planId = plan.planId,
                                locationIds = listOfNotNull(viewModel.listOfPromotions.firstOrNull()?.placeId)
                            )
                        )
                    }
                )
            }
        }
    }
}
