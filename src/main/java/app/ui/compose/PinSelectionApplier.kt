/*
 * Turns the current pin selection into a profile update and reacts to the result. Each selected
 * pin becomes a request item, and ProfilePinHelper sends them. On success, the caller's callbacks
 * get the selection, its size and the share section. A profile refresh is then posted, an event is
 * tracked and a toast is shown. The shared loading state is true for the whole call.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.helpers.showToast
import app.models.ProfileSection
import app.share.AppConfigHelper
import app.share.EventTracker
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.models.ProfilePinUpdateRequestItem
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.ProfilePinHelper

/**
 * Sends the selected pins to the profile, then reports the outcome through the
 * callbacks, an analytics event and a toast.
 */
class PinSelectionApplier(
    val loadingState: MutableState<Boolean>,
    val onSelectionChanged: (List<ProfilePinModel>) -> Unit,
    val onCountChanged: (Int) -> Unit,
    val onShareSelected: (ProfileSection) -> Unit,
    val context: Context,
    val selectedPins: MutableState<SnapshotStateList<ProfilePinModel>>,
) {
    suspend fun applyPins() {
        loadingState.value = true
        // Each pin maps to an item with its id, the flag true and its pin type. An empty selection
        // sends an empty list.
        val pinsList = selectedPins.value.map {
            ProfilePinUpdateRequestItem(
                it.id,
                true,
                it.pinType
            )
        }
        val response = ProfilePinHelper.updateUserProfilePins(pinsList)
        // A null response fails the comparison with true, so it takes the failure branch just like
        // an unsuccessful one.
        if (response?.isSuccessful() == true) {
            onSelectionChanged(selectedPins.value)
            onCountChanged(selectedPins.value.size)
            onShareSelected(ProfileSection.SHARE)
            CommonViewModel.forceProfileRefresh.postValue(true)
            val payload = """{ "source": "pin_selection", "success": true }"""
            EventTracker.trackEventWithData("pin_applied", payload, false)
            // Only a size above one picks the plural string, so 0 or 1 picks singular. Example: 3
            // pins with no config text gives the plural string formatted with "3". A non-null
            // config value replaces either string.
            val successMessage =
                if (selectedPins.value.size > 1) {
                    val pinModel = AppConfigHelper.getPinSelectionText(context)
                    pinModel?.viewGroupVisibility
                        ?: context.getString(R.string.n_pin_added_plural, selectedPins.value.size.toString())
                } else {
                    val pinModel = AppConfigHelper.getPinSelectionText(context)
                    pinModel?.viewGroupVisibility
                        ?: context.getString(R.string.n_pin_added_singular, selectedPins.value.size.toString())

                }
            context.showToast(successMessage)
        } else {
            val payload = """{ "source": "pin_selection", "success": false, "msg": "api_res_unsuccessful_or_null" }"""
            EventTracker.trackEventWithData("pin_applied", payload, false)
            context.showToast(context.getString(R.string.pin_update_failed))
        }
        // Runs after both branches, so the loading flag is cleared whatever the outcome.
        loadingState.value = false
    }
}
