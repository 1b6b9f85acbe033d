/*
 * Enables one pin on the user's profile through a suspending request and reacts to the outcome. On
 * success it logs a success event, marks profile and pin details for refresh, opens the pin
 * fragment over the content area and shows a toast with the pin's label. On a failed or null
 * response it logs a failure event and shows an error toast. The applying flag brackets the whole
 * call.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import app.helpers.showToast
import app.models.ProfileSection
import app.share.EventTracker
import app.share.TransitionType
import app.share.openFragment
import pins.ProfilePinFragment
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.models.ProfilePinUpdateRequestItem
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.ProfilePinHelper

internal suspend fun applyPinSuspend(
    applyingState: MutableState<Boolean>,
    pinModel: ProfilePinModel?,
    context: Context
) {
    // Raised before the suspending request so observers see the pending state while it runs; it is
    // lowered at the end once either branch has finished.
    applyingState.value = true
    val response = ProfilePinHelper.updateUserProfilePins(
        listOf(
            ProfilePinUpdateRequestItem(
                pinId = pinModel?.id,
                status = true,
                type = pinModel?.pinType
            )
        )
    )
    // A null response is treated the same as an unsuccessful one.
    if (response?.isSuccessful() ?: false) {
        val eventData = "{ \"source\": \"floating_apply_btn\", \"success\": true }"
        EventTracker.trackEventWithData("pin_applied", eventData, false)
        CommonViewModel.forceProfileRefresh.postValue(true)
        CommonViewModel.forcePinDetailsRefresh.postValue(true)
        val activity = ApplicationContext.activityContext as BaseActivity
        activity.supportFragmentManager.openFragment(
            ProfilePinFragment.newInstance(ProfileSection.SHARE, pinModel),
            android.R.id.content,
            true,
            false,
            TransitionType.BOTTOM_TO_TOP
        )

        context.showToast(context.getString(
                R.string.pin_support_added,
                pinModel?.displayLabel
            ))
    } else {
        val eventData =
            "{ \"source\": \"floating_apply_btn\", \"success\": false, \"msg\": \"api_res_unsuccessful_or_null\" }"
        EventTracker.trackEventWithData("pin_applied", eventData, false)
        context.showToast(context.getString(R.string.apply_pin_failed))
    }
    applyingState.value = false
}
