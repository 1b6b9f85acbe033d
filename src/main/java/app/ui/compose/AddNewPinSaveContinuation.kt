/*
 * Creates a profile pin, then applies it to the user's profile, logging an analytics event after
 * each step. The calls run in sequence, and the apply step runs only if the create step returned a
 * pin. On full success the single new pin goes to onPinsUpdated, a forced profile refresh is
 * posted and onPinShared moves to the SHARE section. Every failure path clears isSavingState and
 * shows a toast; the success path leaves isSavingState as it was.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import app.helpers.showToast
import app.models.ProfileSection
import app.share.EventTracker
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.models.ProfilePinUpdateRequestItem
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.ProfilePinHelper

@Suppress("LongParameterList")
internal suspend fun AddNewPinSaveContinuation(
    pinModel: ProfilePinModel,
    isSavingState: MutableState<Boolean>,
    context: Context,
    onPinsUpdated: (List<ProfilePinModel>) -> Unit,
    onPinShared: (ProfileSection) -> Unit
) {
    val createResult = ProfilePinHelper.createProfilePin(pinModel)
    // A null result and an unsuccessful response are treated the same way, and both fall through
    // to the final else branch.
    if (createResult?.isSuccessful == true) {
        EventTracker.trackEventWithData("pin_created", "{ \"success\": true }", false)
        val pin = createResult.body()
        // If the create succeeds but returns no pin, no apply event is logged; `isSavingState` is
        // reset and the save-failed toast is shown.
        if (pin != null) {
            // The apply request takes the id and type from the pin the server returned, not from
            // pinModel.
            val apiResponse = ProfilePinHelper.updateUserProfilePins(
                ProfilePinUpdateRequestItem(
                    pin.id,
                    true,
                    pin.pinType
                )
            )
            if (apiResponse?.isSuccessful == true) {
                EventTracker.trackEventWithData("pin_applied", "{ \"source\": \"add_new_pin\", \"success\": true }", false)
                onPinsUpdated(listOf(pin))
                // postValue is used because LiveData allows it from a background thread, which
                // this suspend function may run on.
                CommonViewModel.forceProfileRefresh.postValue(true)
                onPinShared(ProfileSection.SHARE)
            } else {
                EventTracker.trackEventWithData("pin_applied", "{ \"source\": \"add_new_pin\", \"success\": false, \"msg\": \"api_res_unsuccessful_or_null\" }", false)
                isSavingState.value = false
                context.showToast(context.getString(R.string.pin_apply_failed))
            }
        } else {
            isSavingState.value = false
            context.showToast(context.getString(R.string.pin_save_failed))
        }
    } else {
        EventTracker.trackEventWithData("pin_created", "{ \"success\": false, \"msg\": \"api_res_unsuccessful_or_null\" }", false)
        isSavingState.value = false
        context.showToast(context.getString(R.string.pin_save_failed))
    }
}
