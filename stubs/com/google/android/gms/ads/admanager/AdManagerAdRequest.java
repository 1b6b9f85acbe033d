// Stand-in for the Google Mobile Ads SDK 20+ API (com.google.android.gms:play-services-ads), which no registry serves:
// an Ad Manager ad request.
package com.google.android.gms.ads.admanager;

import androidx.annotation.NonNull;

public class AdManagerAdRequest {
    AdManagerAdRequest() {}

    public static class Builder {
        @NonNull
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
