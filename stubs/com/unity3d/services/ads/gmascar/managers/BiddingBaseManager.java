// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves: an SDK internal that the
// project's decompiled dispatchers name.
// Hands collected bidding signals on to a header-bidding request: no Unity ad is ever requested here, so no instance
// exists and there is nothing to send.
package com.unity3d.services.ads.gmascar.managers;

import com.unity3d.services.ads.gmascar.models.BiddingSignals;

public final class BiddingBaseManager {
    private BiddingBaseManager() {}

    public static void c(BiddingBaseManager manager, BiddingSignals signals) {
    }
}
