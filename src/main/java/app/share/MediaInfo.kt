package app.share

import androidx.compose.ui.geometry.Size
import animation.VideoProcessor

/**
 * Displayed sizes of local media, in pixels as floats, for building ffmpeg filter expressions.
 */
object MediaInfo {
    private val processor = VideoProcessor()

    /** Rotation-corrected video size; 0 for a value the file does not have. */
    fun getVideoSize(path: String): Size {
        val size = processor.getVideoSize(path)
        return Size(size.width.toFloat(), size.height.toFloat())
    }

    /** Image size with EXIF rotation applied. */
    fun getImageSize(path: String): Size {
        val size = processor.getImageSize(path)
        return Size(size.width.toFloat(), size.height.toFloat())
    }
}
