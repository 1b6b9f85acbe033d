/*
 * This suspends while collecting address updates until the flow ends or the calling coroutine is
 * cancelled, and writes each current location string into the view model's errorMessage.
 */
package app.profile

import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.profile.ProfileFragment
import kotlinx.coroutines.flow.collect

class ProfileLocationCollector(
    private val fragment: ProfileFragment
) {
    suspend fun invoke() {
        CurrentLocationStore
            .observeAddress()
            .collect { data ->
                fragment.profileViewModel.errorMessage.value = data.currentLocationString
            }
    }
}
