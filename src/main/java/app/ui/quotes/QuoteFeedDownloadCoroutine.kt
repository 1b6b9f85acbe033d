/*
 * Draws a feed quote card to a bitmap with its image shown or hidden and saves it to the gallery.
 * It shares the image only when the save returns a URI and a share target is given.
 */
package app.ui.quotes

import app.base.BaseActivity
import app.share.CommonUtils
import app.share.ShareArguments
import app.share.shareWithArguments
import app.share.saveImageToGallery
import app.share.getBitmapFromView
import com.android.zero.common.ApplicationContext
import com.android.zero.viewmodels.QuoteFeedCardViewModel
import kotlinx.coroutines.delay

suspend fun quoteFeedDownloadCoroutine(
    showImage: Boolean,
    quoteFeedCardViewModel: QuoteFeedCardViewModel,
    view: android.view.View,
    onDownloaded: CommonUtils.ShareTarget?,
    context: android.content.Context
) {
    if (showImage) {
        quoteFeedCardViewModel.setShowImage(true)
    } else {
        quoteFeedCardViewModel.setShowImage(false)
    }
    // Waits so the view redraws with the new image flag before it is captured.
    delay(100)
    val bitmap = (ApplicationContext.activityContext as BaseActivity).getBitmapFromView(view)
    val imageUri = (ApplicationContext.activityContext as BaseActivity).saveImageToGallery(bitmap)
    // With a null URI or no target, nothing is shared and the function simply returns.
    if (imageUri != null && onDownloaded != null) {
        val shareArguments = ShareArguments(
            "",
            imageUri,
            true,
            false,
            true,
            onDownloaded
        )
        shareWithArguments(context, shareArguments)
    }
}
