/*
 * Sets up a non-drawing WebView with JavaScript on and UTF-8 text, and exposes a JsBridge to page
 * scripts.
 */
package app.webjs;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import callbacks.JsEngine;
import callbacks.JsHost;

public class WebViewEngine implements JsEngine {
    public WebView webView;

    public WebViewEngine(Context context, JsHost jsHost) {
        this.webView = new WebView(context);
        this.webView.setWillNotDraw(true);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Page scripts call returnResultToJava through this bridge, which hands the result to the
        // host's pending callback.
        this.webView.addJavascriptInterface(new JsBridge(jsHost), "evgeniiJsEvaluator");
    }
}
