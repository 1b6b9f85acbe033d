/*
 * Asks the backend to apply a watermark to a post's uploaded video, then logs the stitch progress
 * and records a stitch_completed event; any failure is caught, logged and reported instead of
 * thrown.
 */
package app.share

import app.share.CommonUtils
import app.helpers.reportException
import app.net.gzip.ApiClient
import com.android.zero.common.base.data.WatermarkRequest
import com.android.zero.creation.models.StoryRequest

suspend fun updatePost(
    videoURL: String,
    postId: String,
    watermarkLogoUrl: String
) {
    try {
        val apiService = ApiClient.getService(ApiConfig.apiBaseUrl)
        val watermarkRequest = WatermarkRequest(
            mediaId = videoURL, postId = postId, url = watermarkLogoUrl,
            source = StoryRequest.Storage.AWS
        )
        apiService.addWatermark(watermarkRequest)
        CommonUtils.logDebug("ClientVideoStitchUtils", "StitchProcess: Post Updated")
        logStitchProgress("Post Update: Complete")
        //tracking post stitch complete
        EventTracker.trackEvent("stitch_completed", false)
    } catch (throwable: Throwable) {
        // Errors never reach the suspending caller, so it cannot tell success from failure.
        logStitchProgress("Post Update: Failed, ${throwable.message}")
        throwable.reportException()
    }
}
