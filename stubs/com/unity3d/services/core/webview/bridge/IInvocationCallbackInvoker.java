// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves: an SDK internal that the
// project's decompiled dispatchers name.
// Hands the result of an invocation back to the SDK's web app.
package com.unity3d.services.core.webview.bridge;

public interface IInvocationCallbackInvoker {
    void invokeCallback(Invocation invocation);
}
