// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves:
// the web view the SDK shows its ads in (it never loads one here).
package com.unity3d.services.core.webview;

import android.content.Context;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }
}
