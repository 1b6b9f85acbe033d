/*
 * Finishes one media item by uploading its thumbnails and storing the returned values back on the
 * item. It then continues with the next item, or posts the story after the last one.
 */
package app.upload2

import com.android.zero.creation.models.StoryRequest
import com.android.zero.upload.UploadService

suspend fun uploadNext(item: StoryRequest.MediaItem, service: UploadService, index: Int, mediaItems: List<StoryRequest.MediaItem>) {
    item.thumbnails?.let {
        if (it.isNotEmpty()) {
            val thumbnails = service.uploadThumbnails(it)
            item.thumbnails = thumbnails
        }
    }

    // Process next item or finish
    if (index + 1 < mediaItems.size) {
        service.uploadMediaItem(mediaItems, index + 1)
    } else {
        service.postStory()
    }
}
