/*
 * Wires a WebViewFragment's web view to its progress bar, error view and outside apps. Load
 * failures become numeric codes handed to WebViewFragment.showError, which hides the web view and
 * shows a retry view. Navigation is routed in shouldOverrideUrlLoading: mail and phone links go to
 * CommonUtils helpers, network URLs are loaded again with RequestHeaders, and other schemes go to
 * an ACTION_VIEW intent. The error callbacks first check that the fragment is attached, because
 * showError calls requireContext.
 */
package app.web

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.MailTo
import android.net.Network
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.permission.DeepLinkHandler
import app.helpers.showView
import app.di.RequestHeaders
import app.share.EventTracker
import app.share.CommonUtils
import app.share.hideView

class AppWebViewClient(val fragment: WebViewFragment) : WebViewClient() {

    /**
     * Clears the spinner that onViewCreated and reloadUrl show before each load.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.binding.progressBar.hideView()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // requireContext, used below and in showError, throws on a detached fragment, so a late
        // callback returns here instead.
        if (!fragment.isAdded || fragment.context == null) {
            return
        }

        val connectivityManager =
            fragment.requireContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false
        // On API 23 and later only Wi-Fi, cellular or ethernet transports count as connected; a
        // null active network or other transports leave connected false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork: Network? = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                connected = if (networkCapabilities != null) {
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
                } else {
                    false
                }
            }
        } else {
            // Older APIs use the legacy network info type; a null info leaves connected false.
            val networkInfo =
                connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                connected =
                    (networkInfo.type == ConnectivityManager.TYPE_MOBILE) ||
                            (networkInfo.type == ConnectivityManager.TYPE_WIFI) ||
                            (networkInfo.type == ConnectivityManager.TYPE_ETHERNET)
            }

        }
        // 2: no internet connection
        if (!connected)
            // Only a lost connection swaps in the error view; with a network present, errors just
            // go to super. This check applies to any frame, unlike the HTTP error handler.
            WebViewFragment.showError(fragment, 2)
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?,
    ) {
        Log.i(fragment.logTag, "onReceivedHttpError: $errorResponse and request: $request")
        // A null request or a subresource failure, such as an image or script, leaves the page
        // shown.
        if ((request == null) || !request.isForMainFrame) {
            super.onReceivedHttpError(view, request, errorResponse)
            return
        }

        if (!fragment.isAdded || fragment.context == null) {
            return
        }

        // 3: HTTP error on the main frame
        WebViewFragment.showError(fragment, 3)
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler?,
        error: SslError?
    ) {
        Log.i(fragment.logTag, "onReceivedSslError: $error")
        if (!fragment.isAdded || fragment.context == null) {
            return
        }


        // 1: SSL error
        WebViewFragment.showError(fragment, 1)
        super.onReceivedSslError(view, handler, error)
    }

    /**
     * Returns true on every path, so WebView never loads a URL by itself; each branch either hands
     * the URL elsewhere or calls loadUrl itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return true
        }

        if (url.startsWith("mailto:")) {
            // Only the recipient is used; a null "to" becomes an empty string.
            val mailTo = MailTo.parse(url)
            fragment.context?.let {
                with(CommonUtils) { it.sendEmail(mailTo.to ?: "") }
            }
            // reload page after sending email
            view?.reload()
            return true
        }

        if (url.startsWith("tel:")) {
            fragment.context?.let {
                with(CommonUtils) { it.dialPhoneNumber(url) }
            }
            // reload page after opening dialer
            view?.reload()
            return true
        }

        if (URLUtil.isNetworkUrl(url)) {
            fragment.binding.webView.showView()
            fragment.binding.genericError.hideView()

            val uri = Uri.parse(url)
            val eventName = uri.getQueryParameter("event_name")

            if (!eventName.isNullOrEmpty()) {
                EventTracker.trackEvent(eventName, false)
            }

            // if web2app param exists with true value, intercept deep link open on webviewfragment
            val web2AppExternal = uri.getBooleanQueryParameter("web-2-app", false)
            if (web2AppExternal) {
                DeepLinkHandler.handleDeepLink(url)
                return true
            }
            // Loading here instead of returning false attaches RequestHeaders to each navigation.
            view?.loadUrl(url, RequestHeaders.buildHeaders(fragment.binding.root.context))
        } else {
            try {
                // If no app takes the intent or starting it fails, the view tries to load the URL
                // itself.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragment.startActivity(intent)
            } catch (e: Exception) {
                view?.loadUrl(url, RequestHeaders.buildHeaders(fragment.binding.root.context))
            }
        }
        return true
    }
}
