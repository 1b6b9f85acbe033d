/*
 * Runs when the user submits text for a status post. If the stored login flag is false, it logs an
 * event, schedules a login bottom sheet on the current activity if that activity is still alive,
 * and stops. Otherwise it copies the status media to the gallery and records the copied file path
 * on the status. It then hands the status and text to the view model for upload, logs an event and
 * navigates back. If the copy returns null, it shows a toast instead.
 */
package app.status.scroll

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.compose.foundation.layout.ColumnScope

import app.base.BaseActivity
import app.helpers.reportException
import app.helpers.showToast
import app.permission.DeepLinkHandler
import app.share.EventTracker

import com.android.zero.common.ApplicationContext
import com.android.zero.models.WhatsappStatus
import com.android.zero.viewmodels.WhatsappStatusViewModel

import animation.copyStatusToGallery
import animation.getPathFromUri

class PostStatusAction(
    private val context: Context,
    private val status: WhatsappStatus,
    private val scope: ColumnScope,
    private val viewModel: WhatsappStatusViewModel
) : (String) -> Unit {

    override fun invoke(text: String) {
        // Check Login Status
        val sharedPref = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        // The flag defaults to false, so a missing key counts as logged out.
        val isLoggedIn: Boolean = sharedPref.getBoolean("PREF_IS_USER_LOGIN", false)

        if (!isLoggedIn) {


            EventTracker.trackEventWithData("whatsapp_status", "non_logged_in", true)
            try {
                // If the activity context is null or not a BaseActivity, the cast throws, and the
                // catch below reports the exception.
                val activityContext = ApplicationContext.activityContext as BaseActivity
                if (!activityContext.isFinishing && !activityContext.isDestroyed) {
                    // Handle the non-logged-in user on the main thread after a short delay
                    val authenticationRunnable = Runnable { activityContext.showLoginBottomSheet(null, context) }
                    // Posting through the main looper runs the bottom sheet on the main thread
                    // after 100 ms.
                    Handler(Looper.getMainLooper()).postDelayed(authenticationRunnable, 100)
                }
            } catch (e: java.lang.Exception) {
                e.reportException()
            }


            // Returning here keeps a logged-out user from reaching the copy and upload steps.
            return
        }
        val copiedUri: Uri? = context.copyStatusToGallery(status)
        if (copiedUri != null) {
            // The path is set before uploadPost, so the status passed to the view model carries
            // the gallery path.
            status.copiedPath = context.getPathFromUri(copiedUri
            ).toString()
            viewModel.uploadPost(status, text)
            EventTracker.trackEvent("whatsapp_status_post_created", true)
            DeepLinkHandler.handleDeepLink("/backpress")
        } else {
            context.showToast("Unable to create post")
        }


    }
}
