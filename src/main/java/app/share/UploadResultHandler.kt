/*
 * Reacts to an upload outcome: a success with a URL logs progress and updates the post with that
 * URL on a background coroutine, while failures are only logged.
 */
package app.share

import app.share.CommonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Handles the upload result and starts the post update once the uploaded video URL is known. */
internal class UploadResultHandler(
    private val postId: String,
    private val videoId: String
) : (Pair<Boolean, String?>) -> Unit {

    override fun invoke(uploadResult: Pair<Boolean, String?>) {
        // The pair holds success first and the uploaded URL second, and a success without a URL is
        // logged as a failure of its own.
        if (uploadResult.first) {
            val watermarkedUrl = uploadResult.second
            if (watermarkedUrl != null) {
                this.postId.let {
                    CommonUtils.logDebug("ClientVideoStitchUtils", "StitchProcess: Upload Complete")
                    logStitchProgress("Upload: Complete")
                    val postId = it
                    val videoId = this.videoId
                    CommonUtils.logDebug("ClientVideoStitchUtils", "StitchProcess: Updating Post")
                    logStitchProgress("Post Update: Started")
                    // A new scope is created each time and tied to no lifecycle, so nothing
                    // cancels the update and no result comes back to the caller.
                    CoroutineScope(Dispatchers.IO).launch {
                        updatePost(videoId, postId, watermarkedUrl)
                    }
                }
            } else {
                logStitchProgress("Failed: Upload: Url not available after upload.")
            }
        } else {
            logStitchProgress("Upload: Failed")
        }
    }
}
