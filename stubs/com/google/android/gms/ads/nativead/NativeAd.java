// Stand-in for the Google Mobile Ads SDK 20+ API (com.google.android.gms:play-services-ads), which no registry serves:
// a native ad's assets (never loaded by this stand-in).
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class NativeAd {
    @Nullable public abstract String getHeadline();
    @Nullable public abstract String getBody();
    @Nullable public abstract String getCallToAction();
    @Nullable public abstract Image getIcon();
    @Nullable public abstract String getPrice();
    @Nullable public abstract String getStore();
    @Nullable public abstract Double getStarRating();
    @Nullable public abstract String getAdvertiser();

    public abstract void destroy();

    public abstract static class Image {
        @Nullable public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(@NonNull NativeAd nativeAd);
    }
}
