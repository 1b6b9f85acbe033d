// Stand-in for the Unity Ads SDK (com.unity3d.ads:unity-ads), which no registry serves: an SDK internal that the
// project's decompiled dispatchers name.
// A header-bidding token request waiting for the SDK to start: the SDK never starts here, so no instance exists.
package com.unity3d.ads.core.domain;

public final class CommonInitAwaitingGetHeaderBiddingToken {
    private CommonInitAwaitingGetHeaderBiddingToken() {}

    public static void a(CommonInitAwaitingGetHeaderBiddingToken request) {
    }
}
