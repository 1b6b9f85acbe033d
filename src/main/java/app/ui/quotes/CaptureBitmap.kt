package app.ui.quotes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

/**
 * Draws [view] as it is laid out now into a new bitmap of its size (the screen behind a plans or
 * download page).
 */
fun captureBitmap(view: View): Bitmap {
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    view.draw(canvas)
    return bitmap
}
