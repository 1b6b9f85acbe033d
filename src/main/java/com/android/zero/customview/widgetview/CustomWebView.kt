/*
 * Hosts a WebView that fills this ConstraintLayout and is configured once at construction:
 * JavaScript, database and DOM storage on, zoom controls and scrollbars off, and default clients
 * attached.
 */
package com.android.zero.customview.widgetview

import android.webkit.WebViewClient
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("SetJavaScriptEnabled")
@StabilityInferred(parameters = 0)
class CustomWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    val webView = WebView(context)

    init {
        addView(webView,LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT))



        with(webView.settings) {
            javaScriptEnabled = true  // Enable JavaScript
            databaseEnabled = true
            domStorageEnabled = true
            builtInZoomControls = false
            // Sends this fixed mobile browser string instead of the WebView's default user agent.
            userAgentString = "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/90.0.4430.91 Mobile Safari/537.36"
        }

        webView.isVerticalScrollBarEnabled = false
        webView.isHorizontalScrollBarEnabled = false


        // Setting a WebViewClient keeps link navigation inside this WebView rather than passing it
        // to another app.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebChromeClient()
    }
}
