/*
 * Starts uploading a post's media to Google Cloud or AWS, depending on the view model's source
 * URL, which is taken from remote config when it is still null. All media items are tagged with
 * the chosen storage first. Each uploaded part is reported through onUploaded, and the final
 * success flag is handled inside the view model's coroutine scope.
 */
package app.creation.media

import androidx.lifecycle.viewModelScope
import app.share.CommonUtils
import com.android.zero.common.base.data.S3UploadMetaData
import com.android.zero.common.base.data.S3UploadModel
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.models.StoryRequest
import com.android.zero.creation.viewmodels.PostViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

fun startUploadingCoroutine(viewModel: PostViewModel, isCancelled: Ref.BooleanRef,
                            uploads: List<S3UploadModel<StoryRequest.MediaItem, S3UploadMetaData>>,
                            onUploaded: (String, StoryRequest.MediaItem, S3UploadMetaData) -> Unit
) {
    if (viewModel.sourceUrl == null) {
        viewModel.sourceUrl = FirebaseRemoteConfigUtil.getUploadingStorage()
    }

    // GC is used only when the stored value equals the GC storage name and the upload is not
    // cancelled. Any other value, or a cancelled flag, falls through to AWS.
    if (viewModel.sourceUrl!! == StoryRequest.Storage.GC.toString() && !isCancelled.element) {
        // map is used only for its side effect, and its result is discarded.
        viewModel.mediaItems.map { it.storage = StoryRequest.Storage.GC }
        viewModel.uploadFilesSequentially(uploads, 0, onUploaded) { isSuccess: Boolean ->
            viewModel.viewModelScope.launch {
                viewModel.googleUploadResult(isSuccess)
            }
        }
    } else {
        viewModel.mediaItems.map { it.storage = StoryRequest.Storage.AWS }
        viewModel.uploadFilesWithProgress(uploads, 0, onUploaded) { isSuccess: Boolean ->
            viewModel.viewModelScope.launch {
                CommonUtils.logDebug("S3Uploader", "AWS upload: $isSuccess")
                // On success the comment argument goes to the status listener. The story is then
                // posted when there is no comment argument or its postId is null. A failed upload
                // clears the post instead.
                if (isSuccess) {
                    viewModel.statusListener?.addComment(viewModel.commentArgument)
                    if (viewModel.commentArgument != null) {
                        if (viewModel.commentArgument!!.postId == null) viewModel.postStory(
                                viewModel.caption
                        )
                    } else viewModel.postStory(viewModel.caption)
                } else
                    viewModel.statusListener?.onPostCleared()
            }
        }
    }

}
