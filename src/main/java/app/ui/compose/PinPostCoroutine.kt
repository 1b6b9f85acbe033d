/*
 * Starts an S3 upload of the given media items and passes PinPostPermissionCallback as the final
 * Boolean callback. Given true, that callback posts the story request on IO in scope; given false,
 * it clears isLoadingState. This function never sets isLoadingState itself.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import app.share.S3UploadHelper
import app.story.PostRepo
import com.android.zero.common.base.data.S3UploadMetaData
import com.android.zero.common.base.data.S3UploadModel
import com.android.zero.creation.models.StoryRequest
import com.android.zero.creation.models.StoryRequest.MediaItem
import kotlinx.coroutines.CoroutineScope

@Suppress("LongParameterList")
fun PinPostCoroutine(
    uploads: List<S3UploadModel<MediaItem, S3UploadMetaData>>,
    uploadCallback: (String, MediaItem, S3UploadMetaData?) -> Unit,
    scope: CoroutineScope,
    isLoadingState: MutableState<Boolean>,
    request: StoryRequest,
    repository: PostRepo
) {
    // uploadCallback is passed through unchanged, and 0 is passed as the second argument.
    S3UploadHelper.uploadFrom(
        uploads,
        0,
        uploadCallback,
        PinPostPermissionCallback(scope, isLoadingState, request, repository)
    )
}
