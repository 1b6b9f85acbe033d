// Stand-in for the Google Mobile Ads SDK 20+ API (com.google.android.gms:play-services-ads), which no registry serves:
// the 20+ AdListener (onAdFailedToLoad(LoadAdError)); replaces play-services-ads-lite 19's AdListener (onAdFailedToLoad(int)).
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

public abstract class AdListener {
    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {}

    public void onAdImpression() {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
