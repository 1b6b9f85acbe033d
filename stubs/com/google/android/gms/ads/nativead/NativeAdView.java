// Stand-in for the Google Mobile Ads SDK 20+ API (com.google.android.gms:play-services-ads), which no registry serves:
// the container a native ad is laid out in: it holds its asset views and the ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;

public final class NativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headlineView, bodyView, callToActionView, iconView, advertiserView, priceView, starRatingView, storeView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) { super(context); }

    public NativeAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Nullable public MediaView getMediaView() { return mediaView; }
    public void setMediaView(@Nullable MediaView v) { mediaView = v; }
    @Nullable public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(@Nullable View v) { headlineView = v; }
    @Nullable public View getBodyView() { return bodyView; }
    public void setBodyView(@Nullable View v) { bodyView = v; }
    @Nullable public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(@Nullable View v) { callToActionView = v; }
    @Nullable public View getIconView() { return iconView; }
    public void setIconView(@Nullable View v) { iconView = v; }
    @Nullable public View getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(@Nullable View v) { advertiserView = v; }
    @Nullable public View getPriceView() { return priceView; }
    public void setPriceView(@Nullable View v) { priceView = v; }
    @Nullable public View getStarRatingView() { return starRatingView; }
    public void setStarRatingView(@Nullable View v) { starRatingView = v; }
    @Nullable public View getStoreView() { return storeView; }
    public void setStoreView(@Nullable View v) { storeView = v; }

    /**
     * In this stub this only stores the ad, unlike the Mobile Ads SDK, where setting the ad ties
     * this view to it so the SDK can record the ad's impressions and clicks.
     */
    public void setNativeAd(@Nullable NativeAd ad) { nativeAd = ad; }
}
