package mediautil

import android.media.MediaMetadataRetriever

/**
 * Length of the video file at [path] in whole seconds (12,750 ms gives 12), read from its
 * metadata; 0 when the path is empty, the file can't be read or has no duration.
 */
fun getVideoDurationSeconds(path: String?): Long {
    if (path.isNullOrEmpty()) return 0L
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(path)
        val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        millis / 1000
    } catch (e: Exception) {
        0L
    } finally {
        retriever.release()
    }
}
