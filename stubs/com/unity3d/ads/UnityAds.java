// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves:
// the SDK's entry point; nothing is ever loaded here, so the only results are its error kinds.
package com.unity3d.ads;

public final class UnityAds {
    private UnityAds() {}

    public enum UnityAdsInitializationError { INTERNAL_ERROR, INVALID_ARGUMENT, AD_BLOCKER_DETECTED }

    public enum UnityAdsLoadError { INITIALIZE_FAILED, INTERNAL_ERROR, INVALID_ARGUMENT, NO_FILL, TIMEOUT }
}
