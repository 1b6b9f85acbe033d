/*
 * Captures a view as an image, saves it to the gallery and shares it with a chosen target. It
 * first toggles the view model's image visibility, waits briefly for the view to redraw, then
 * snapshots and stores the bitmap.
 */
package app.ui.quotes

import android.content.Context
import android.view.View
import app.base.BaseActivity
import app.share.CommonUtils
import app.share.ShareArguments
import app.share.shareWithArguments
import app.share.saveImageToGallery
import app.share.getBitmapFromView
import com.android.zero.common.ApplicationContext
import com.android.zero.viewmodels.DailyQuotePopupViewModel
import kotlinx.coroutines.delay

suspend fun quoteImageShareCoroutine(
    showImage: Boolean,
    viewModel: DailyQuotePopupViewModel,
    view: View,
    callback: CommonUtils.ShareTarget?,
    context: Context
) {
    if (showImage) {
        viewModel.setShowImage(true)
    } else {
        viewModel.setShowImage(false)
    }
    // The 100 ms pause gives the visibility change time to reach the screen before the capture.
    delay(100)

    // Both casts require the current activity to be a BaseActivity, or they throw a
    // ClassCastException.
    val bitmap = (ApplicationContext.activityContext as BaseActivity).getBitmapFromView(view)

    val uri = (ApplicationContext.activityContext as app.base.BaseActivity).saveImageToGallery(
        bitmap
    )

    // Nothing is shared when the save returns no URI or when no share target is given.
    uri?.let { uri ->
        val args = callback?.let {
            ShareArguments(
                body = "",
                mediaUri = uri,
                isImage = true,
                isVideo = false,
                isWhatsapp = true,
                shareMode = it
            )
        }
        args?.let { shareWithArguments(context, args) }
    }
}
