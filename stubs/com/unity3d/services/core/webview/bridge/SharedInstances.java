// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves: an SDK internal that the
// project's decompiled dispatchers name.
// Sends an invocation's result back to the SDK's web app: no Unity web app runs here, so there is nothing to send.
package com.unity3d.services.core.webview.bridge;

public final class SharedInstances {
    private SharedInstances() {}

    public static void a(Invocation invocation) {
    }
}
