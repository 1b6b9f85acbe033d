/*
 * Function object that, given a loaded NativeAd, populates the held ad view with AdsUI.OTHER and
 * then calls showView on it.
 */
package app.share

import app.helpers.showView
import com.android.zero.common.ads.AdsUI
import com.android.zero.common.ads.CustomNativeAdView
import com.google.android.gms.ads.nativead.NativeAd

class NativeAdBinder(private val nativeAdView: CustomNativeAdView) : (NativeAd) -> Unit {
    override fun invoke(nativeAd: NativeAd) {
        nativeAdView.populateNativeAdView(nativeAd, AdsUI.OTHER)
        nativeAdView.showView()
    }
}
