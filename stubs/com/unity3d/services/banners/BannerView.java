// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves: an SDK internal that the
// project's decompiled dispatchers name.
// A Unity banner's queued task: no Unity banner loads here, so no instance exists and there is nothing to run.
package com.unity3d.services.banners;

public final class BannerView {
    private BannerView() {}

    public static void a(BannerView view) {
    }
}
