/*
 * Fetches a thumbnail bitmap for a media URL. URLs whose MIME type mentions "video" get a frame
 * from MediaMetadataRetriever, and all others are downloaded and decoded as an image, then
 * optionally scaled to a ThumbnailSize. Caught failures are printed and leave the result null. In
 * the image branch only IOException is caught, so other exceptions, such as a failed InputStream
 * cast, reach the caller.
 */
package app.share

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import java.io.IOException
import java.io.InputStream
import java.net.URL

object ThumbnailLoader {

    fun loadThumbnail(mediaUrl: String, type: ThumbnailSize): Bitmap? {

        var bitmap: Bitmap? = null

        if (CommonUtils.getMimeType(mediaUrl)?.contains("video") == true) {

            // If the retriever cannot be created, the method returns null at once.
            val extractor = try {
                MediaMetadataRetriever()
            } catch (e: Exception) {
                e.printStackTrace()
                return bitmap
            }

            // The header map is empty, and release in finally frees the retriever whether or not a
            // frame was read.
            try {
                // Try to set the data source using the provided mediaUrl
                extractor.setDataSource(mediaUrl, HashMap())
                // Get a representative frame of the video
                bitmap = extractor.getFrameAtTime()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                extractor.release()
            }
        } else {
            try {
                val urlConnection = URL(mediaUrl)
                val content = urlConnection.getContent() as InputStream
                // use closes the stream after decoding; decodeStream returns null for undecodable
                // data, which is passed through unscaled.
                val originalBitmap = content.use { BitmapFactory.decodeStream(it) }

                // Scale the image to the requested size unless the original size is wanted
                bitmap = if (type is ThumbnailSize.OriginalSize || originalBitmap == null) {
                    originalBitmap
                } else {
                    // Scaling ignores aspect ratio and uses no filtering, since the last argument
                    // is false.
                    Bitmap.createScaledBitmap(originalBitmap, type.widthPx, type.heightPx, false)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * Sizes are getters, so each read recomputes pixels through dpToPxSystem. OriginalSize keeps
     * the -1 defaults, which are never used because it skips scaling.
     */
    sealed class ThumbnailSize {
        open val widthPx: Int get() = -1
        open val heightPx: Int get() = -1

        object OriginalSize : ThumbnailSize()

        object SmallSize : ThumbnailSize() {
            override val widthPx: Int get() = dpToPxSystem(40F)
            override val heightPx: Int get() = dpToPxSystem(40F)
        }

        object LargeSize : ThumbnailSize() {
            override val widthPx: Int get() = dpToPxSystem(100F)
            override val heightPx: Int get() = dpToPxSystem(100F)
        }

        data class Custom(
            val width: Float,
            val height: Float
        ) : ThumbnailSize() {
            override val widthPx: Int get() = dpToPxSystem(width)
            override val heightPx: Int get() = dpToPxSystem(height)
        }
    }
}
