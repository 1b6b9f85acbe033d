package app.ui.compose

import androidx.compose.runtime.MutableState
import app.share.EventTracker
import app.story.PostRepo
import com.android.zero.common.Resource
import com.android.zero.creation.models.StoryRequest

class CreateStoryPostCoroutine(
    private val request: StoryRequest,
    private val repository: PostRepo,
    private val postingState: MutableState<Boolean>,
) {
    /**
     * Uploads the story, logs a pin_post event with the outcome, then clears postingState.
     */
    suspend operator fun invoke() {
        // For media, always use processed path for upload
        try {
            request.mediaItems.forEach { media ->
                media.getResolution() // reads the file's dimensions into size
                // The upload uses processedPath as localPath. If this loop throws, the trace is
                // printed and every item still gets its processed path before the upload.
                media.localPath = media.processedPath
            }
        } catch (e: Exception){
            e.printStackTrace()
            request.mediaItems.forEach { it.localPath = it.processedPath }
        }
        val resource = repository.createStory(request)
        if (resource.status == Resource.Status.SUCCESS) {
            EventTracker.trackEventWithData("pin_post", """{ "success": "true" }""", false)
        } else {
            EventTracker.trackEventWithData("pin_post", """{ "success": "false", "msg": "Api Error" }""", false)
        }
        // This runs after either outcome is logged. It is reached only when createStory returns
        // normally.
        postingState.value = false
    }
}
