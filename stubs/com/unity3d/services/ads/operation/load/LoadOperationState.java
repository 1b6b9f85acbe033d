// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves: an SDK internal that the
// project's decompiled dispatchers name.
// A pending ad load and its listener: no Unity ad is ever loaded here, so no instance exists and no result is reported.
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.UnityAds;

public final class LoadOperationState {
    private LoadOperationState() {}

    public static void b(LoadOperationState state, UnityAds.UnityAdsLoadError error, String message) {
    }
}
