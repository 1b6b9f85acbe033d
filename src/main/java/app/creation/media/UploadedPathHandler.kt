/*
 * Upload callback that writes each part's uploaded path onto its media item, branching on the
 * metadata type. Video, image and audio uploads set the item's location, and image and audio also
 * set the processed path. Videos get a duration, thumbnails are stored under a key, and other
 * types are ignored.
 */
package app.creation.media

import app.share.CommonUtils
import com.android.zero.common.base.data.S3UploadMetaData
import com.android.zero.common.base.data.S3UploadMetaDataTy
import com.android.zero.creation.models.StoryRequest
import com.android.zero.creation.viewmodels.PostViewModel
import mediautil.getVideoDurationSeconds

class UploadedPathHandler(private val viewModel: PostViewModel) :
    (String, StoryRequest.MediaItem, S3UploadMetaData) -> Unit {
    override fun invoke(
        uploadedPath: String,
        data: StoryRequest.MediaItem,
        metaData: S3UploadMetaData
    ) {
        CommonUtils.logDebug(viewModel.TAG, "uploadData: $uploadedPath, data: $data, metaData: $metaData")
        when (metaData.ty) {
            S3UploadMetaDataTy.VIDEO -> {
                data.loc = StoryRequest.MediaItem.Loc(uploadedPath)
                // The duration is read from the local file only when the item itself is a video. A
                // non-video item with a VIDEO upload gets 0.
                data.duration = if (data.type == StoryRequest.FileType.VIDEO)
                    getVideoDurationSeconds(
                        data.localPath
                    ).toInt()
                else 0
            }
            S3UploadMetaDataTy.VIDEO_THUMBNAIL -> {
                // extraData must be a String here or the cast throws. If the thumbnails map is
                // null, the path is not stored.
                val key = metaData.extraData as String
                data.thumbnails?.put(key, uploadedPath)
            }
            S3UploadMetaDataTy.IMAGE, S3UploadMetaDataTy.AUDIO -> {
                data.processedPath = uploadedPath
                data.loc = StoryRequest.MediaItem.Loc(uploadedPath)
            }
            else -> Unit
        }
    }
}
