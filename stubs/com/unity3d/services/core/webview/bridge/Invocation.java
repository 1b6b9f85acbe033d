// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves: an SDK internal that the
// project's decompiled dispatchers name.
// A call from the SDK's web app: no Unity web app runs here, so none is ever made.
package com.unity3d.services.core.webview.bridge;

public final class Invocation {
    private Invocation() {}
}
