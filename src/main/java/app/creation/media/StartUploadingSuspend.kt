/*
 * Checks mediaItems for upload starting at index 0. The callback's pair is then handled on
 * viewModelScope: a true first value adds the comment and posts the story when there is no post
 * id, while a false one clears the post.
 */
package app.creation.media

import androidx.lifecycle.viewModelScope
import app.share.CommonUtils
import com.android.zero.creation.viewmodels.PostViewModel
import kotlinx.coroutines.launch

fun PostViewModel.startUploading() {
    this@startUploading.checkItemsForUpload(mediaItems,0) { pair ->
        viewModelScope.launch {
            CommonUtils.logDebug("S3Uploader", "pair callback called: $pair")
            if (pair.first) {
                statusListener?.addComment(commentArgument)
                if (commentArgument?.postId == null) {
                    postStory(caption)
                }
            } else {
                statusListener?.onPostCleared()
            }
        }
    }
}
