/*
 * Runs one story upload for PostViewModel. It sets the processing flags and clears the shared
 * result holder, then calls the repository off the main thread. Back on Main it turns the outcome
 * into listener callbacks and tracking events, and finally clears the flags. posterData is a
 * holder owned by the caller, so the caller can read the repository result once this returns.
 */
package app.creation.media

import com.android.zero.common.Resource
import com.android.zero.creation.models.StoryRequest
import com.android.zero.creation.viewmodels.PostViewModel
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.feed.domain.data.VerMediaPostWidgetViewConfig
import app.share.EventTracker
import app.helpers.reportException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Sends the built StoryRequest through the repository on Dispatchers.IO, then reports the result
// to the listener and to analytics on the main thread.
internal suspend fun PostViewModel.postStory(posterData: Ref.ObjectRef<Resource<MediaPostWidgetDataConfig>?>, storyRequest: StoryRequest) {
    this.isProcessingLiveData.value = true
    this.resourceLiveData.value = Resource.loading(null as MediaPostWidgetDataConfig?)
    try {
        // Reset first so that a result from an earlier run cannot be taken as this run's outcome
        // if createStory throws.
        posterData.element = null
        val res = kotlinx.coroutines.withContext(Dispatchers.IO) {
            repository.createStory(storyRequest)
        }
        posterData.element = res
    } catch (e: Exception) {
        e.reportException()
    }
    withContext(Dispatchers.Main) {
        // Null here means the repository call threw, so failure is reported without a post_failed
        // event.
        if (posterData.element == null) {
            statusListener?.onPostFailed()
        }
        if (posterData.element != null) {
            if (posterData.element?.status == Resource.Status.SUCCESS) {
                val data = posterData.element?.data
                if (data != null) {
                    statusListener?.onPostSuccess(VerMediaPostWidgetViewConfig(data))
                }
                // The success event is tracked even when data is null and no onPostSuccess is
                // sent; the poll event is added only when a pollRequest is set.
                EventTracker.trackEventWithData("post_successful", userId, false)
                if (pollRequest != null) {
                    EventTracker.trackEventWithData("poll", "post", false)
                }
            } else {
                statusListener?.onPostFailed()
                EventTracker.trackEvent("post_failed", false)
            }
        }
        // Reached on every path, including after an exception, so the busy state never stays
        // stuck.
        isProcessingLiveData.value = false
        isPosting = false
    }
}
