// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves: an SDK internal that the
// project's decompiled dispatchers name.
// Receives the messages of the SDK's web app: no Unity web app runs here, so no instance exists and nothing arrives.
package com.unity3d.services.core.webview.bridge;

import android.net.Uri;
import android.webkit.WebView;
import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;

public final class WebViewBridgeInterface {
    private WebViewBridgeInterface() {}

    public void onHandleInvocation(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame,
            JavaScriptReplyProxy replyProxy) {
    }
}
