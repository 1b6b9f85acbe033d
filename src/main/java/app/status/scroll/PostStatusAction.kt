package app.status.scroll

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import androidx.compose.foundation.layout.ColumnScope
import androidx.media3.common.util.g_2

import app.base.BaseActivity
import app.helpers.AppHelpers
import app.permission.DeepLinkHandler
import app.share.Analytics

import com.android.zero.common.ApplicationContext
import com.android.zero.models.WhatsappStatus
import com.android.zero.viewmodels.WhatsappStatusViewModel

import animation.copyStatusToGallery
import animation.getPathFromUri

/**
 * Callback taking the post text; copies the status to the gallery and uploads it, or diverts
 * logged-out users.
 */
class PostStatusAction(
    private val context: Context,
    private val status: WhatsappStatus,
    private val scope: ColumnScope,
    private val viewModel: WhatsappStatusViewModel
) : (String) -> Unit {

    override fun invoke(text: String) {
        // Check Login Status
        val sharedPref = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        // A missing preference counts as logged out.
        val isLoggedIn: Boolean = sharedPref.getBoolean("PREF_IS_USER_LOGIN", false)

        if (!isLoggedIn) {


            Analytics.tracker.trackEventProperty("whatsapp_status", "non_logged_in", true)
            try {
                // A non-BaseActivity throws here and is reported by the catch, so nothing is
                // posted.
                val activityContext = ApplicationContext.getActivityContext() as BaseActivity
                if (!activityContext.isFinishing && !activityContext.isDestroyed) {
                    // Handle the non-logged-in user on the main thread after a short delay
                    val authenticationRunnable: Runnable = g_2(
                        activityContext,
                        null,
                        context,
                        4
                    )
                    // Runs on the main thread 100 ms later, not inline.
                    Handler(Looper.getMainLooper()).postDelayed(authenticationRunnable, 100)
                }
            } catch (e: java.lang.Exception) {
                AppHelpers.reportException(e)
            }


            // Logged-out users never reach the copy or upload below.
            return
        }
        val copiedUri: Uri? = copyStatusToGallery(context, status)
        if (copiedUri != null) {
            // Set on the status before uploadPost receives it.
            status.copiedPath = getPathFromUri(
                context, copiedUri
            ).toString()
            viewModel.uploadPost(status, text)
            Analytics.tracker.trackEvent("whatsapp_status_post_created", true)
            DeepLinkHandler.handleDeepLink("/backpress")
        } else {
            AppHelpers.showToast(
                context,
                "Unable to create post"
            )
        }


    }
}
