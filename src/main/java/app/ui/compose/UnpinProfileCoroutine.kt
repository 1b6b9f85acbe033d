/*
 * Unpins a profile pin by sending ProfilePinHelper an update request built from the pin's id,
 * false and its pin type. After that call returns, it posts true to forceProfileRefresh. Because
 * invoke is a suspend function, it must run inside a coroutine.
 */
package app.ui.compose

import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.models.ProfilePinUpdateRequestItem
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.ProfilePinHelper

internal class UnpinProfileCoroutine(private val pin: ProfilePinModel) {

    suspend operator fun invoke() {
        val update = ProfilePinUpdateRequestItem(
            pin.id,
            false,
            pin.pinType
        )
        ProfilePinHelper.updateUserProfilePins(update)
        CommonViewModel.forceProfileRefresh.postValue(true)
    }

}
