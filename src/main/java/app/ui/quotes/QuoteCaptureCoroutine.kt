/*
 * Captures a quote view twice, first with the image shown and then with the bottom section or the
 * image hidden, and passes both bitmaps to onImageCaptured.
 */
package app.ui.quotes

import android.graphics.Bitmap
import androidx.compose.runtime.State
import app.base.BaseActivity
import app.share.getBitmapFromView
import com.android.zero.common.ApplicationContext
import com.android.zero.viewmodels.QuoteViewModel
import kotlinx.coroutines.delay

suspend fun quoteCaptureCoroutine(
    quoteViewModel: QuoteViewModel,
    view: android.view.View,
    isBottomSectionHidden: State<Boolean>,
    onImageCaptured: (Bitmap, Bitmap) -> Unit
) {
    quoteViewModel.setShowImage(true)
    // Gives the UI time to redraw before the view is drawn to a bitmap.
    delay(100)
    val originalBitmap = (ApplicationContext.activityContext as BaseActivity).getBitmapFromView(view)
    val textOnlyBitmap = try {
        if (isBottomSectionHidden.value) {
            quoteViewModel.setShowBottomSection(false)
        } else {
            quoteViewModel.setShowImage(false)
        }
        delay(100)
        val bitmap = (ApplicationContext.activityContext as BaseActivity).getBitmapFromView(view)
        delay(100)
        bitmap
    } finally {
        quoteViewModel.setShowBottomSection(true)
        quoteViewModel.setShowImage(true)
    }

    onImageCaptured(originalBitmap, textOnlyBitmap)
}
