/*
 * Captures a card view twice in a coroutine. The first bitmap is taken with the image shown; then
 * either the bottom section (when bottomVisible is true) or the image is hidden and a second
 * bitmap is taken. Each change waits ANIMATION_DURATION_MS so the view can redraw before capture.
 */
package app.ui.quotes

import android.graphics.Bitmap
import android.view.View
import androidx.compose.runtime.State
import app.base.BaseActivity
import app.share.getBitmapFromView
import com.android.zero.common.ApplicationContext
import com.android.zero.viewmodels.QuoteFeedCardViewModel
import kotlinx.coroutines.delay

/**
 * Helper class for capturing views with animation coordination.
 * Animation is fixed at 100ms for all phases.
 */
class ViewCaptureTask(
  private val model: QuoteFeedCardViewModel,
  private val view: View,
  private val bottomVisible: State<Boolean>,
  private val onCaptured: (Bitmap, Bitmap) -> Unit
) {
  companion object {
    // Fixed animation duration constant for all view capture operations
    private const val ANIMATION_DURATION_MS = 100L
  }

  suspend fun run() {
    model.setShowImage(true)
    delay(ANIMATION_DURATION_MS)
    var bottomCaptured = (ApplicationContext.activityContext as BaseActivity).getBitmapFromView(view)
    var imageCaptured = try {
      if (bottomVisible.value) {
        model.setShowBottomSection(false)
      } else {
        model.setShowImage(false)
      }
      delay(ANIMATION_DURATION_MS)
      val bitmap = (ApplicationContext.activityContext as BaseActivity).getBitmapFromView(view)
      delay(ANIMATION_DURATION_MS)
      bitmap
    } finally {
      model.setShowBottomSection(true)
      model.setShowImage(true)
    }

    // The first argument is the frame with everything shown, and the second is the frame with one
    // part hidden.
    onCaptured(bottomCaptured, imageCaptured)
  }
}
