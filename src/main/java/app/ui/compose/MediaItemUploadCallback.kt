/*
 * Supplies an upload-completion callback that sets a media item's processed path and location to
 * the uploaded path and ignores the S3 metadata.
 */
package app.ui.compose

import com.android.zero.common.base.data.S3UploadMetaData
import com.android.zero.creation.models.StoryRequest

internal object MediaItemUploadCallback {
    operator fun invoke(): (
        String,
        StoryRequest.MediaItem,
        S3UploadMetaData
    ) -> Unit = { uploadedPath, items, _ ->
        items.processedPath = uploadedPath
        items.loc = StoryRequest.MediaItem.Loc(uploadedPath)
    }
}
