/*
 * A Boolean callback that decides whether a story post is created. True launches
 * CreateStoryPostCoroutine on Dispatchers.IO in the stored scope. False only clears the loading
 * flag.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.story.PostRepo
import com.android.zero.creation.models.StoryRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PinPostPermissionCallback(
    private val scope: CoroutineScope,
    private val isLoadingState: MutableState<Boolean>,
    private val request: StoryRequest,
    private val repository: PostRepo,
) : Function1<Boolean, Unit> {
    override fun invoke(isPermissionGranted: Boolean) {
        if (isPermissionGranted) {
            // The job is tied to scope, so cancelling that scope cancels the post. On this path,
            // resetting isLoadingState is left to the coroutine.
            scope.launch(
                context = Dispatchers.IO,
                block = {
                    CreateStoryPostCoroutine(request, repository, isLoadingState)()
                },
            )
        } else {
            isLoadingState.value = false
        }
    }
}
