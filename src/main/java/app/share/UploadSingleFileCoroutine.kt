/*
 * Uploads the first media item of a story list to the given folder through S3Uploader. The outcome
 * is reported to uploadCallback as a pair of success and path.
 */
package app.share

import app.aws.S3Uploader
import com.amazonaws.services.s3.model.ObjectMetadata
import com.android.zero.creation.models.StoryRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun uploadSingleFileCoroutine(
    storyMedia: ArrayList<StoryRequest.MediaItem>,
    metaData: ObjectMetadata,
    metaDataMap: Map<String, String>?,
    bucketName: String,
    uploadCallback: (Pair<Boolean, String?>) -> Unit
) {
    S3Uploader.uploadMediaItems(
        imagePaths = storyMedia,
        index = 0,
        objectMetadata = metaData,
        tags = metaDataMap,
        folder = bucketName,
        block = {
            CoroutineScope(Dispatchers.Default).launch {
                // The callback runs in a new coroutine on the Default dispatcher, not on the
                // caller's thread. On success it reports the first item's local path, which is
                // null when loc is null.
                if (it.first) {
                    val path = storyMedia[0].loc?.path
                    uploadCallback(Pair(true, path))
                } else {
                    uploadCallback(Pair(false, null))
                }
            }
        }
    )
}
