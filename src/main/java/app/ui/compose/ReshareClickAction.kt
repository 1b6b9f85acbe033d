/*
 * A click handler that submits a reshare. It logs the submission, sets the visible state to false,
 * and then asks the view model to reshare using nameState's value as read at click time.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.share.EventTracker
import com.android.zero.viewmodels.ReshareViewModel

class ReshareClickAction(
    private val viewModel: ReshareViewModel,
    private val visibleState: MutableState<Boolean>,
    private val nameState: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        EventTracker.trackEventWithData("quick_comment_name", "submitted", false)
        visibleState.value = false
        viewModel.resharePost(nameState.value)
    }
}
