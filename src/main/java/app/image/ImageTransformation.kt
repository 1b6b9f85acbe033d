package app.image

import android.graphics.Bitmap
import app.size.Size

/**
 * Implementations must provide both cacheKey and the suspending transform; neither has a default.
 */
interface ImageTransformation {
    val cacheKey: String

    /**
     * Returns the received [Bitmap] transformed for the given [size].
     */
    suspend fun transform(bitmap: Bitmap, size: Size): Bitmap
}
