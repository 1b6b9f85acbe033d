package app.ui.compose

import app.share.UserPrefs
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.models.ProfilePinUpdateRequestItem
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.ProfilePinHelper

/**
 * True when the stored user already wears this pin, matched by id among the user's active pins.
 */
val ProfilePinModel.isPinned: Boolean
    get() = UserPrefs.getUser()?.activePins?.any { it.id == id } == true

/**
 * Applies this pin to the user's profile. On success the profile and pin details are reloaded.
 */
suspend fun ProfilePinModel.updateDB() {
    val response = ProfilePinHelper.updateUserProfilePins(listOf(ProfilePinUpdateRequestItem(id, true, pinType)))
    if (response?.isSuccessful == true) {
        CommonViewModel.forceProfileRefresh.postValue(true)
        CommonViewModel.forcePinDetailsRefresh.postValue(true)
    }
}
