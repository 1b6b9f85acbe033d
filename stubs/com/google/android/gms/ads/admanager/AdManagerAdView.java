// Stand-in for the Google Mobile Ads SDK 20+ API (com.google.android.gms:play-services-ads), which no registry serves:
// an Ad Manager banner view; it shows nothing and a load reports "no fill" to its AdListener.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;

public final class AdManagerAdView extends FrameLayout {
    private AdSize[] adSizes = new AdSize[0];
    private String adUnitId = "";
    private AdListener adListener;

    public AdManagerAdView(@NonNull Context context) {
        super(context);
    }

    @Nullable
    public AdSize[] getAdSizes() { return adSizes; }

    public void setAdSizes(@NonNull AdSize... adSizes) { this.adSizes = adSizes; }

    @NonNull
    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(@NonNull String adUnitId) { this.adUnitId = adUnitId; }

    @Nullable
    public AdListener getAdListener() { return adListener; }

    public void setAdListener(@Nullable AdListener adListener) { this.adListener = adListener; }

    public void loadAd(@NonNull AdManagerAdRequest adRequest) {
        LoadAdError.reportNoFill(adListener);
    }
}
