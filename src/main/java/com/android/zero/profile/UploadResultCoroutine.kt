package com.android.zero.profile

import com.android.zero.creation.models.StoryRequest
import app.share.CommonUtils

suspend fun runUploadResultCoroutine(
    uploadResult: Pair<Boolean, Int?>,
    callback: (Pair<Boolean, String?>) -> Unit,
    mediaItems: ArrayList<StoryRequest.MediaItem>
) {
    CommonUtils.logDebug("S3Uploader", "pair callback called: $uploadResult")
    // On success, only the first media item's path is reported; an empty mediaItems list throws
    // here.
    if (uploadResult.first) {
        // Call the callback with success status
        callback.invoke(Pair(true, mediaItems[0].loc?.path))
    } else {
        // Call the callback with failure status and null URL
        callback.invoke(Pair(false, null))
    }
}
