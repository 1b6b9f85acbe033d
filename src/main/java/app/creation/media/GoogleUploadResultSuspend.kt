/*
 * On a completed upload, adds the comment and posts the story when the comment has no post id;
 * otherwise clears the post through the listener.
 */
package app.creation.media

import app.share.CommonUtils
import com.android.zero.creation.viewmodels.PostViewModel

fun PostViewModel.googleUploadResult(isCompleted: Boolean) {
    CommonUtils.logDebug("S3Uploader", "Google Upload: $isCompleted")
    if (isCompleted) {
        statusListener?.addComment(commentArgument)
        if (commentArgument?.postId == null) {
            postStory(caption)
        }
    } else {
        statusListener?.onPostCleared()
    }
}
