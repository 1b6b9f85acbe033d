package app.ui.compose

import androidx.compose.runtime.MutableState
import app.share.EventTracker
import app.story.StoryRepository
import com.android.zero.common.Resource
import com.android.zero.creation.models.StoryRequest

class CreateStoryPostCoroutine(
    private val request: StoryRequest,
    private val repository: StoryRepository,
    private val postingState: MutableState<Boolean>,
) {
    /**
     * Uploads the story, logs a pin_post event with the outcome, then clears postingState.
     */
    suspend operator fun invoke() {
        // For media, always use processed path for upload
        try {
            request.mediaItems.forEach { media ->
                media.resolution // keep resolution as is
                // The upload uses processedPath as localPath. If this loop throws, the trace is
                // printed and the upload still goes ahead.
                media.localPath = media.processedPath
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
        val resource = repository.createStory(request)
        if (resource.status == Resource.Status.SUCCESS) {
            EventTracker.logger.logEvent(
                name = "pin_post",
                value = """{ "success": "true" }""",
                dp = false
            )
        } else {
            EventTracker.logger.logEvent(
                name = "pin_post",
                value = """{ "success": "false", "msg": "Api Error" }""",
                dp = false
            )
        }
        // This runs after either outcome is logged. It is reached only when createStory returns
        // normally.
        postingState.value = false
    }
}
