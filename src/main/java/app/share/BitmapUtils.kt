package app.share

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable

/**
 * Utility object for loading, scaling, and composing bitmaps.
 */
object BitmapUtils {

    /**
     * Loads a bitmap from the [drawRes] resource and scales it to [width] × [height].
     *
     * Falls back to the resource's drawable when [android.graphics.BitmapFactory]
     * cannot decode it.
     *
     * @param drawRes The resource ID of the drawable to load.
     * @param width Desired output width in pixels.
     * @param height Desired output height in pixels.
     * @param resources [Resources] instance used to access the resource.
     * @return Scaled [Bitmap], or `null` if the scaling transformation fails.
     */
    @JvmStatic
    fun loadScaledBitmap(drawRes: Int, width: Int, height: Int, resources: Resources): Bitmap? {
        // Returns null for resources BitmapFactory cannot decode, such as vector drawables.
        var bitmap = BitmapFactory.decodeResource(resources, drawRes)

        if (bitmap == null) {
            // Not decodable — use the drawable's bitmap or render the drawable into a new one
            val vectorDrawable = resources.getDrawable(drawRes, null)
            bitmap = if (vectorDrawable is BitmapDrawable) {
                // The drawable's own bitmap is used directly. The scale step below returns a new
                // bitmap, so it is not modified.
                vectorDrawable.bitmap
            } else {
                // Needs a positive intrinsic width and height, because createBitmap rejects zero
                // or negative sizes.
                val bmp = Bitmap.createBitmap(
                    vectorDrawable.intrinsicWidth,
                    vectorDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bmp)
                // Bounds must match the canvas, or the drawable is not drawn across the whole
                // bitmap.
                vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
                vectorDrawable.draw(canvas)
                bmp
            }
        } else {
            // A mutable copy with the same config.
            bitmap = bitmap.copy(bitmap.config, true)
        }

        // Every path ends in scaleBitmap, so the result is a new bitmap or null.
        return scaleBitmap(bitmap, width, height)
    }

    /**
     * Returns a scaled copy of [bitmap] at [width] × [height].
     * Returns `null` if [bitmap] is `null` or the scale transformation throws.
     */
    @JvmStatic
    fun scaleBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
        if (bitmap == null) return null

        val w = bitmap.width
        val h = bitmap.height
        val matrix = Matrix().apply {
            // Example: a 200×100 source scaled to 100×100 gives factors 0.5 and 1.0.
            postScale(width.toFloat() / w, height.toFloat() / h)
        }

        return try {
            // filter = false uses nearest-neighbour sampling with no smoothing.
            Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, false)
        } catch (e: Exception) {
            // Any Exception becomes null, so callers must handle a null result.
            null
        }
    }

    /**
     * Composites [overlay] on top of [base] at (x, y+yOffset), with the region
     * filled with [bgColor] first.
     *
     * @param base The background bitmap.
     * @param overlay The bitmap to draw on top.
     * @param x Horizontal draw offset for [overlay].
     * @param y Base vertical draw offset for [overlay].
     * @param yOffset Additional vertical offset applied to [overlay]’s y-position.
     * @param bgColor ARGB color for the background fill.
     * @return A new [Bitmap] with [base] and [overlay] composited.
     */
    @JvmStatic
    fun composeBitmap(
        base: Bitmap,
        overlay: Bitmap,
        x: Float,
        y: Float,
        yOffset: Float,
        bgColor: Int
    ): Bitmap {
        // The result has the size of base. Any part of overlay outside it is clipped.
        val result = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        // Filled first so transparent pixels of base show bgColor.
        canvas.drawColor(bgColor)
        canvas.drawBitmap(base, 0f, 0f, null)
        // Example: x=10, y=20, yOffset=5 puts the overlay's top-left at (10, 25).
        canvas.drawBitmap(overlay, x, y + yOffset, null)
        return result
    }
}
