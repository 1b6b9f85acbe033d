/*
 * A feed widget that shows a web page in a WebView, with a shimmer placeholder while the page
 * loads. updateView loads the config's URL only when its key differs from the last key loaded.
 * Otherwise it shows the existing page again. ShrWebViewClient moves pageState through loading,
 * error and finished, and swaps shimmer and WebView visibility to match. Every link click is
 * intercepted. It may be tracked, and it is then sent to deep-link handling, reloaded in the
 * WebView for the same host, or opened by an external activity.
 */
package com.android.zero.feed.data.models

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.android.zero.R
import com.android.zero.feed.domain.data.WebCardWidgetViewConfig

import app.helpers.hideView
import app.helpers.showView
import app.share.EventTracker
import app.share.makeVisible
import app.di.RequestHeaders
import app.feed.actions.WidgetView
import app.feed.listeners.WidgetListener
import app.ui.binding.ShimmerWebBinding
import app.web.WebAppInterface
import app.permission.DeepLinkHandler

/**
 * context must be non-null, or construction throws.
 */
class WebCardView(
    context: Context?,
    attrs: AttributeSet? = null,
) : FrameLayout(context!!, attrs), WidgetView<WebCardWidgetViewConfig, WidgetListener>, View.OnClickListener {
    private val binding: ShimmerWebBinding
    /**
     * Set to ERROR by a main-frame HTTP error. This stops onPageStarted from restarting the
     * shimmer and stops onPageFinished from revealing the page.
     */
    private var pageState = WebViewLoadingStates.NONE


    /**
     * Key of the last config passed to loadUrl. It stays null until the first load, so the first
     * updateView always loads.
     */
    private var lastLoadedPost: String? = null
    /**
     * Host of the last loaded URL. Links to this host, compared without case, stay inside the
     * WebView.
     */
    private var loadedHost: String? = null
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.web_card_feed, this, false)
        addView(view)
        // The binding is built by hand from the inflated layout. missingView throws, naming the
        // resource, if any child is absent.
        binding = ShimmerWebBinding(
                view as ConstraintLayout,
                ViewBindings.findChildViewById(view, R.id.retry_button) ?: missingView(view, R.id.retry_button),
                ViewBindings.findChildViewById(view, R.id.retry_click_container) ?: missingView(view, R.id.retry_click_container),
                ViewBindings.findChildViewById(view, R.id.retry_container) ?: missingView(view, R.id.retry_container),
                ViewBindings.findChildViewById(view, R.id.retry_msg) ?: missingView(view, R.id.retry_msg),
                ViewBindings.findChildViewById(view, R.id.webView) ?: missingView(view, R.id.webView),
                ViewBindings.findChildViewById(view, R.id.webViewShimmerLayout) ?: missingView(view, R.id.webViewShimmerLayout)
        )
        pageState = WebViewLoadingStates.NONE
        layoutParams =  LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        initUI()
    }

    /**
     * Returns Nothing, so it can sit on the right of ?: and leave each binding argument non-null.
     */
    private fun missingView(view: View, id: Int): Nothing {
        val name = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $name")
    }
    /**
     * Runs from init, so the settings, client and JavaScript bridge are in place before updateView
     * can load anything.
     */
    fun initUI() {
        binding.webView.run {
            settings.applyCommonSettings()
            settings.userAgentString = "Android"
            webViewClient = ShrWebViewClient()
            addJavascriptInterface(WebAppInterface(binding.webView, context), "Android")
        }
        setOnClickListeners()
    }

    fun setOnClickListeners() {
        //do nothing for now
    }

    /**
     * The WebView is hidden first. For example, if key "a" was loaded and the new key is "b", the
     * page reloads. If the key is "a" again or null, the old page is only shown again.
     */
    override fun updateView(widgetConfig: WebCardWidgetViewConfig) {
        WebView.setWebContentsDebuggingEnabled(false)
        binding.webView.hideView()

        if (lastLoadedPost != null) {
            if(widgetConfig.key != null && lastLoadedPost != widgetConfig.key) {
                loadUrl(widgetConfig)
            } else {
                binding.webView.makeVisible()
            }
        } else
            loadUrl(widgetConfig)
    }

    override fun updateViewWithPayload(widgetConfig: WebCardWidgetViewConfig, payloadConfig: Any?) {
        //do nothing
    }

    override fun updateListener(listener: WidgetListener) {
        //do nothing
    }

    override fun onClick(v: View?) {
    }

    inner class ShrWebViewClient : WebViewClient() {
        /**
         * Returns true in every case, so the WebView never navigates by itself. The same-host
         * branch reloads explicitly so that the request headers are attached.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if(url != null) {
                binding.webView.showView()
                val eventName = Uri.parse(url)
                        .getQueryParameter("event_name")
                if(!eventName.isNullOrEmpty()) {
                    EventTracker.trackEvent(eventName, false)
                }
                // Checked before the host match, so a same-host link with web-2-app=true still
                // goes to DeepLinkHandler.
                if (Uri.parse(url).getBooleanQueryParameter("web-2-app", false)) {
                    DeepLinkHandler.handleDeepLink(url)
                    return true
                } else if (loadedHost != null && Uri.parse(url).host.equals(loadedHost, ignoreCase = true)) {
                    view?.loadUrl(url, RequestHeaders.buildHeaders(context))
                } else {
                    // runCatching drops failures such as no activity being able to handle the URL.
                    // NEW_TASK is needed because the context may not be an Activity.
                    runCatching {
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
            }
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            if(pageState != WebViewLoadingStates.ERROR){
                pageState = WebViewLoadingStates.LOADING
                startShimmerAndHideView()
            }

        }

        /**
         * FINISHED is set even after an error, so the next onPageStarted can show the shimmer
         * again.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            if (pageState != WebViewLoadingStates.ERROR)
                stopShimmerAndShowView()
            pageState = WebViewLoadingStates.FINISHED
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
        ) {
            if(request != null) {
                // Only main-frame failures count. Failing subresources such as images leave the
                // page state alone.
                if (request.isForMainFrame) {
                    pageState = WebViewLoadingStates.ERROR
                    showError()
                }
            }
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            showError()
            // The base WebViewClient cancels the load when an SSL error occurs.
            super.onReceivedSslError(view, handler, error)
        }
    }


    /**
     * Leaves both the shimmer and the WebView hidden, so the card shows neither.
     */
    private fun showError() {
        EventTracker.trackEvent("web_card_failed", false)
        binding.webViewShimmerLayout.apply {
            stopShimmer()
            this.hideView()
            binding.webView.hideView()
        }
    }

    private fun startShimmerAndHideView() {
            binding.webViewShimmerLayout.apply {
                this.makeVisible()
                startShimmer()
            }
        binding.webView.hideView()
    }

    private fun stopShimmerAndShowView() {
        binding.webView.makeVisible()
        binding.webViewShimmerLayout.apply {
            stopShimmer()
            this.hideView()
        }
    }

    /**
     * The key is recorded before loading, so a repeat updateView with the same key skips the
     * reload.
     */
    private fun loadUrl(widgetConfig: WebCardWidgetViewConfig) {
        lastLoadedPost = widgetConfig.key
        val url = widgetConfig.webCardViewConfig.url ?: ""
        loadedHost = Uri.parse(url).host
        binding.webView.loadUrl(
                url,
                RequestHeaders.buildHeaders(binding.webView.context)
        )

    }
}

/**
 * JavaScript is needed by the WebAppInterface bridge. DOM storage and database storage let pages
 * keep local data.
 */
private fun WebSettings.applyCommonSettings() {
    javaScriptEnabled = true
    databaseEnabled = true
    domStorageEnabled = true
    builtInZoomControls = false
}
