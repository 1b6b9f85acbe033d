// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves:
// the SDK's properties; a is the step that tells an initialization listener that initialization failed (the
// project's decompiled runnable calls it under that name).
package com.unity3d.services.core.properties;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class SdkProperties {
    private SdkProperties() {}

    public static void a(IUnityAdsInitializationListener listener, UnityAds.UnityAdsInitializationError error,
                         String message) {
        listener.onInitializationFailed(error, message);
    }
}
