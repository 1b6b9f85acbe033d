package app.creation.media

import com.android.zero.feed.domain.data.AddCommentArgument
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig

// Callbacks through which PostViewModel reports to the screen that owns it.
interface PostCallbacks {
    fun onPostFailed()
    fun onPostCleared()
    /**
     * Called from postStory on the main thread, only when the request succeeded and returned data.
     */
    fun onPostSuccess(data: VerMediaPostWidgetViewConfig?)
    fun onMediaReady()
    fun onPollCreated()
    fun onStoryStarted()
    fun addComment(args: AddCommentArgument?)
    fun onCancelled()
}
