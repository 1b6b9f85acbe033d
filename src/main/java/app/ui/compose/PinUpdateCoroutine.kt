/*
 * Applies one profile pin through the server, then updates the UI according to the result. The
 * request carries a single item built from the pin's id and type. On success it logs an event,
 * hands the pin to both callbacks, asks for a profile refresh and shows a confirmation toast. A
 * null or unsuccessful response logs a failure event and shows an error toast instead.
 */
package app.ui.compose

import android.content.Context
import app.helpers.showToast
import app.models.ProfileSection
import app.share.EventTracker
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.models.ProfilePinUpdateRequestItem
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.ProfilePinHelper

suspend fun PinUpdateCoroutine(
    pin: ProfilePinModel,
    onPinsUpdated: (List<ProfilePinModel>) -> Unit,
    onShareSelected: (ProfileSection) -> Unit,
    context: Context,
) {
    val res = ProfilePinHelper.updateUserProfilePins(
        listOf(
            ProfilePinUpdateRequestItem(
                pin.id,
                true,
                pin.pinType
            )
        )
    )
    // A null response and a non-success response take the same failure branch. Exceptions from the
    // request are not caught here.
    if (res != null && res.isSuccessful) {
        EventTracker.trackEventWithData("pin_applied", "{ \"source\": \"pin_details\", \"success\": true }", false)
        // Callers receive a one-item list holding only this pin.
        onPinsUpdated(listOf(pin))
        onShareSelected(ProfileSection.SHARE)
        // postValue lets this be set from any thread, because the refresh signal goes through
        // LiveData.
        CommonViewModel.forceProfileRefresh.postValue(true)
        val toastMessage = context.getString(R.string.pin_support_added, pin.displayLabel)
        context.showToast(toastMessage)
    } else {
        EventTracker.trackEventWithData("pin_applied", "{ \"source\": \"pin_details\", \"success\": false, \"msg\": \"api_res_unsuccessful_or_null\" }", false)
        context.showToast(context.getString(R.string.pin_update_failed))
    }
}
