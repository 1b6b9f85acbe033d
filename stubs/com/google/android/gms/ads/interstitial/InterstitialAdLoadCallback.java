// Stand-in for the Google Mobile Ads SDK 20+ API (com.google.android.gms:play-services-ads), which no registry serves:
// the load callback of an interstitial ad.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
