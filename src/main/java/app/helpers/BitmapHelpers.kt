/*
 * Bitmap sizing helpers: one spots hardware-backed bitmap configs, which exist only from API 26,
 * and one turns a Dimension into a pixel count.
 */
package app.helpers

import android.graphics.Bitmap
import android.os.Build
import app.size.Dimension
import app.size.Scale

internal fun isHardwareConfig(config: Bitmap.Config?): Boolean {
  return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config === Bitmap.Config.HARDWARE
}

internal fun resolveDimension(
  dimension: Dimension,
  scale: Scale,
) = when (dimension) {
  is Dimension.Pixels -> dimension.px
  is Dimension.Undefined -> when (scale) {
    Scale.FILL -> Int.MIN_VALUE
    Scale.FIT -> Int.MAX_VALUE
  }
}
