/*
 * A factory that, given a Context, builds a PinCardShareable for one pin model. It posts a
 * DeferredUpdateTask carrying the shared list state, the index and the new view, so the task runs
 * from the view's queue after the view has been returned.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import app.creation.DeferredUpdateTask
import com.android.zero.feed.data.models.dto.ProfilePinModel

class PinCardViewFactory(
    private val text: String,
    private val tag: Any?,
    private val label: String?,
    private val model: ProfilePinModel,
    private val state: MutableState<List<PinCardShareable?>>,
    private val index: Int,
) : (Context) -> PinCardShareable {
    override fun invoke(ctx: Context): PinCardShareable {
        val view = PinCardShareable(ctx, null, 0, text, tag, label, model)
        // Posting defers the task instead of running it here, where the view has only just been
        // constructed.
        view.post(
            DeferredUpdateTask(
                state,
                index,
                view
            )
        )
        return view
    }
}
