package com.android.zero.web

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import app.base.BaseActivity
import app.share.ApiConfig
import app.share.hideView
import app.web.WebAppInterface
import app.widgetview.PostMenuClickListener
import com.android.zero.R

/**
 * Opens the page given as the intent's data (terms, privacy policy, web_view=true links, the TWA
 * fallback) inside the app, with JavaScript; the page's "Android" bridge only for the app's own sites
 * (app.example, myapp.example, their subdomains and the API's host). The toolbar's back
 * arrow closes it (PostMenuClickListener type 1); the extra "hideHeader" hides the toolbar. Back
 * steps through the page's history first.
 */
class WebActivity : BaseActivity() {
    lateinit var webView: WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (intent.getBooleanExtra("hideHeader", false)) toolbar.hideView()
        toolbar.setNavigationOnClickListener(PostMenuClickListener(this, 1))
        webView = findViewById(R.id.webView)
        webView.webViewClient = WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        val host = intent.data?.host?.lowercase()
        if (host != null && listOfNotNull("app.example", "myapp.example", Uri.parse(ApiConfig.apiBaseUrl).host).any { host == it || host.endsWith(".$it") })
            webView.addJavascriptInterface(WebAppInterface(webView, this, intent.dataString), "Android")
        intent.dataString?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }
}
