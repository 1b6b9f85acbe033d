/*
 * Suspends 100 ms, runs the back callback, waits another second, leaves edit mode, then sends the
 * name and bio held at that moment as a profile update with no location change.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import com.android.zero.feed.data.models.UserUpdateRequest
import com.android.zero.profile.EditProfileViewModel
import kotlinx.coroutines.delay

suspend fun ResidencyCardUpdateCoroutine(
    onBackCallback: () -> Unit,
    editMode: MutableState<Boolean>,
    vm: EditProfileViewModel,
    userName: MutableState<String>,
    userBio: MutableState<String>
) {
    delay(100L)
    onBackCallback.invoke()
    delay(1000L)
    editMode.value = false
    vm.updateProfileData(
        editProfileRequest = UserUpdateRequest(name = userName.value, bio = userBio.value),
        isLocationUpdated = false
    )
}
