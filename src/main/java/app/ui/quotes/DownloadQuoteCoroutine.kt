/*
 * Captures a quote view as an image, saves it to the gallery, and then shares it with a link. The
 * function sets the image flag on the view model, waits 100 ms, and renders the view to a bitmap
 * through the current BaseActivity. It then asks ShareUtil for a share link, and its callback
 * posts the saved-media notification, logs analytics and hands the text and image to the chosen
 * share target.
 */
package app.ui.quotes

import notification.utils.showMediaSavedNotification
import android.content.Context
import android.view.View
import app.base.BaseActivity
import app.links.addUtmParams as addUtmParamsDefault
import app.share.CommonUtils
import app.share.ShareArguments
import app.share.ShareUtil
import app.share.shareWithArguments
import app.share.saveImageToGallery
import app.share.getBitmapFromView
import com.android.zero.R
import com.android.zero.analytics.SessionTracker
import com.android.zero.common.ApplicationContext
import com.android.zero.viewmodels.QuoteViewModel
import kotlinx.coroutines.delay

internal suspend fun downloadQuoteCoroutine(
    dailyQuote: Boolean,
    quoteViewModel: QuoteViewModel,
    view: View,
    context: Context,
    analyticsTag: String?,
    onShareTargetSelected: CommonUtils.ShareTarget?
) {
    // The daily quote turns the image on and any other quote turns it off, so the captured bitmap
    // depends on this flag.
    if (dailyQuote){
        quoteViewModel.setShowImage(true)
    }
    else{
        quoteViewModel.setShowImage(false)
    }
    // Waits 100 ms after the flag change before the view is captured.
    delay(100)

    // Requires the current activity context to be a BaseActivity, otherwise the cast throws.
    val bitmap = (ApplicationContext.activityContext as BaseActivity).getBitmapFromView(view)
    // The uri may be null; the share callback checks it before using it.
    val uri =
        (ApplicationContext.activityContext as BaseActivity).saveImageToGallery(bitmap)

    val statusText = context.getString(R.string.download_quotes_status_desc)
    val utm =
        "https://acme.example/quotes".addUtmParamsDefault("quotes", "premium", "qc")


    // The saved image is used inside this callback, which receives the link produced from the utm
    // URL.
    ShareUtil.shareLink(
        context,
        link = utm,
        onShared = { downloadLink ->
            if (uri != null) {
                ApplicationContext.activityContext.showMediaSavedNotification(uri, "image/*")
                if (analyticsTag != null){
                    SessionTracker.shareContent(analyticsTag,"quote","QUOTES")
                }
                // With no target given, only the notification and analytics run.
                onShareTargetSelected?.let { target ->
                    shareWithArguments(
                        context,
                        ShareArguments(
                            "$statusText\n$downloadLink",
                            uri,
                            true,
                            false,
                            true,
                            target
                        )
                    )
                }
            }
        })

}
