/*
 * Builds a PinPictureShareable from a Context with the given label, image and pin. It queues a
 * follow-up task that gets the shared pins state and this item's index.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import app.creation.DeferredUpdateTask
import com.android.zero.feed.data.models.dto.ProfilePinModel

/**
 * Implementing (Context) -> PinPictureShareable lets an instance be passed wherever such a factory
 * function is expected.
 */
class ProfilePinViewFactory(private val label: String, private val extra: Any?, private val model: ProfilePinModel, private val pinsState:  MutableState<List<PinPictureShareable?>>, private val index: Int): (Context) -> PinPictureShareable {
    override fun invoke(context: Context): PinPictureShareable {
        // post queues DeferredUpdateTask on the view, so it runs after this call returns.
        return PinPictureShareable(context, userName = label ,userImage=extra,selectedPin = model).apply { post(
            DeferredUpdateTask(pinsState, index,this)
        )
        }
    }



}
