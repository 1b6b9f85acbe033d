// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves:
// the initialization callback.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
