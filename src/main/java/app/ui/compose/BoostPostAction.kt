/*
 * Builds a click handler that boosts the reshared post under a chosen promotion plan, logging an
 * analytics event before the view model sends the request.
 */
package app.ui.compose

import app.share.EventTracker
import com.android.zero.dtos.BoostPostRequest
import com.android.zero.dtos.PromotionPlan
import com.android.zero.viewmodels.ReshareViewModel

/**
 * Requires a reshared post and a first promotion with a place id, else !! throws; only that place
 * is targeted, starting now.
 */
fun getOnBoostPostClicked(
    viewModel: ReshareViewModel,
    plan: PromotionPlan
): () -> Unit = {
    val parentData = viewModel.resSharedSuccessFully.value
    val postId = parentData?.id!!
    val validityDays = plan.validityInDays
    val planId = plan.planId
    val startAt = System.currentTimeMillis()
    val placeId = viewModel.listOfPromotions[0].placeId!!
    val placeIds = listOf(placeId)

    val request = BoostPostRequest(
        postId = postId,
        startDate = startAt,
        numberOfDays = validityDays,
        planId = planId,
        locationIds = placeIds
    )

    EventTracker.trackEventWithData("boost_post", "reshare: initiated", false)
    viewModel.boostPost(request)
}
