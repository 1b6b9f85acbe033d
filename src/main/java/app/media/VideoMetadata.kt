package app.media

import android.media.MediaMetadataRetriever

/** Reads a video file's metadata. */
object VideoMetadata {
    /**
     * Length of the video at [path] in microseconds, from its metadata; 0 when the file can't be
     * read or has no duration.
     */
    fun getDurationMicros(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            millis * 1000
        } catch (e: Exception) {
            0L
        } finally {
            retriever.release()
        }
    }
}
