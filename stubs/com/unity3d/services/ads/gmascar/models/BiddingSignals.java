// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves: an SDK internal that the
// project's decompiled dispatchers name.
// The signals collected for a header-bidding request; none are collected here, so no instance exists.
package com.unity3d.services.ads.gmascar.models;

public final class BiddingSignals {
    private BiddingSignals() {}
}
