/*
 * Captures two bitmaps of the hidden quote card view and hands both to the callback. The first is
 * taken with the image shown. The second is taken after either the bottom section or the image is
 * hidden. Each state change is followed by a 100 ms delay before the next capture, so the view has
 * time to reflect it.
 */
package app.ui.quotes

import android.graphics.Bitmap
import android.view.View
import androidx.compose.runtime.State
import app.base.BaseActivity
import app.share.getBitmapFromView
import com.android.zero.common.ApplicationContext
import com.android.zero.viewmodels.DailyQuotePopupViewModel
import kotlinx.coroutines.delay

suspend fun DailyQuotePopupCapture(
    viewModel: DailyQuotePopupViewModel,
    hiddenQuoteCardAVView: View,
    showDateVisibleState: State<Boolean>,
    callback: (Bitmap, Bitmap) -> Unit
) {
    viewModel.setShowImage(true)
    delay(100)
    val savedImageBitmap =
        (ApplicationContext.activityContext as BaseActivity).getBitmapFromView(hiddenQuoteCardAVView)
    val wallpaperBitmap = try {
        // With the date visible, the second capture drops the bottom section; otherwise it drops
        // the image.
        if (showDateVisibleState.value) {
            viewModel.setShowBottomSection(false)
        } else {
            viewModel.setShowImage(false)
        }
        delay(100)

        val bitmap =
            (ApplicationContext.activityContext as BaseActivity).getBitmapFromView(hiddenQuoteCardAVView)
        delay(100)
        bitmap
    } finally {
        viewModel.setShowBottomSection(true)
        viewModel.setShowImage(true)
    }
    callback(savedImageBitmap, wallpaperBitmap)
}
