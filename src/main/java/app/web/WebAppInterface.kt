package app.web

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.zero.common.ApplicationContext
import com.android.zero.onboard.ui.DeeplinkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.base.BaseActivity
import app.share.ShareArguments
import app.share.shareWithArguments
import app.share.captureAndSaveView

/**
 * Web app interface class to interact between Web and App
 * @param webView WebView to interact between Web and App
 * @param context Context to use
 * @param ownUrl The page the view was opened with; when given, the bridge acts only while a page of its host is shown
 */
class WebAppInterface(val webView: WebView, val context: Context, val ownUrl: String? = null) {

    /** Whether the page shown is of ownUrl's host (any page when ownUrl is null); read on the view's thread. */
    private fun isOwnPage() = ownUrl == null || Uri.parse(webView.url ?: "").host.equals(Uri.parse(ownUrl).host, ignoreCase = true)

    /**
     * Open app's deeplink activity using the provided URL.
     * @param deeplink URL as string
     */
    @JavascriptInterface
    fun openDeepLink(deeplink: String) {
        // Called on the bridge's thread; the page shown is checked on the view's
        webView.post {
            if (!isOwnPage()) return@post
            val intent = Intent(context, DeeplinkActivity::class.java)
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("deep_link", deeplink)
            context.startActivity(intent)
        }

    }

    @JavascriptInterface
    fun share(shareText: String, capture: Boolean) {
        // Lifecycle owner of the web view
        val lifecycleOwner = webView.findViewTreeLifecycleOwner()
        lifecycleOwner?.lifecycleScope?.launch(Dispatchers.Main) {
            if (!isOwnPage()) return@launch
            val imageUri: Uri? = if (capture) {
                // Hide the actions element before the screenshot
                webView.evaluateJavascript("document.getElementsByClassName('actions')[0].style.display='none';", null)
                // Wait 200 ms before capturing
                delay(200)
                val activity = ApplicationContext.activityContext as BaseActivity
                val capturedUri = activity.captureAndSaveView(webView)
                // Show the actions element again
                webView.evaluateJavascript("document.getElementsByClassName('actions')[0].style.display='flex';", null)
                capturedUri
            } else null
            val shareArgs = ShareArguments(shareText, imageUri, true, false, true)
            shareWithArguments(ApplicationContext.activityContext, shareArgs)
        }
    }
}
