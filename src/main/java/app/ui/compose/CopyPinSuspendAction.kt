/*
 * Applies one pin to the user's profile from a coroutine and reports the outcome to the user. It
 * sets applyingState true, sends a single update request, and on success posts refresh flags,
 * opens the pin share screen for the pin held in pinState, logs an event and shows a toast. On
 * failure it logs and shows an error toast. applyingState is cleared after either branch, and the
 * cast of the stored activity context requires a BaseActivity.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.models.ProfilePinUpdateRequestItem
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.ProfilePinHelper
import app.base.BaseActivity
import app.helpers.showToast
import app.models.ProfileSection
import app.share.EventTracker
import app.share.TransitionType
import pins.ProfilePinFragment
import app.share.openFragment

class CopyPinSuspendAction(
    private val applyingState: MutableState<Boolean>,
    private val model: ProfilePinModel,
    private val context: Context,
    private val pinState: State<ProfilePinModel?>,
) {
    suspend fun run() {
        // Raised before the request so the UI can show that an apply is in progress.
        applyingState.value = true

        // The request list holds exactly one item: this model's id, the flag true and its pinType.
        val res = ProfilePinHelper.updateUserProfilePins(
            listOf(
                ProfilePinUpdateRequestItem(
                    model.id,
                    true,
                    model.pinType,
                ),
            ),
        )

        // A null response counts as a failure, the same as an unsuccessful one.
        if (res?.isSuccessful == true) {
            // postValue lets both refresh flags be set from any thread, so observers refresh
            // profile and pin details.
            CommonViewModel.forceProfileRefresh.postValue(true)
            CommonViewModel.forcePinDetailsRefresh.postValue(true)

            val activity = ApplicationContext.activityContext as BaseActivity

            // Passes pinState.value rather than model, so the screen shows whatever pin state
            // holds now, opened on the SHARE section at position 1.
            activity.supportFragmentManager.openFragment(
                ProfilePinFragment.newInstance(ProfileSection.SHARE, pinState.value, position = 1),
                android.R.id.content,
                true,
                false,
                TransitionType.BOTTOM_TO_TOP,
            )

            EventTracker.trackEventWithData("pin_applied", "{ \"source\": \"copy_pin_card\", \"success\": true }", false)

            // Uses an empty label when pinState holds null.
            context.getString(R.string.pin_support_added, pinState.value?.displayLabel ?: "").let {
                context.showToast(it)
            }
        } else {
            EventTracker.trackEventWithData("pin_applied", "{ \"source\": \"copy_pin_card\", \"success\": false, \"msg\": \"api_res_unsuccessful_or_null\" }", false)
            context.showToast(context.getString(R.string.copy_pin_failed))
        }
        applyingState.value = false
    }
}
