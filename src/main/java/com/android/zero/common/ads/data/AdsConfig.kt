/*
 * Immutable data classes that hold ad settings: one top-level holder with two integer limits, plus
 * one nested class per ad placement, each carrying an enabled flag and string ids.
 */
package com.android.zero.common.ads.data

data class AdsConfig(
    val appOpenAd: AppOpenAd,
    val backButton: BackButton,
    val splash : Splash,
    val tabSwitch: TabSwitch,
    val feedAd: FeedAd,
    val minTimeInMins: Int,
    val minTimeBwFullScreenAd: Int
) {
    /**
     * Here minLaunch is the only parameter with a default, so a constructor call that omits it
     * gets 0; every other field must be supplied.
     */
    data class AppOpenAd(
        val adId: String,
        val enabled: Boolean,
        val showOnAdLoad: Boolean,
        val minTimeInMins: Int,
        val minCount: Int,
        val minLaunch: Int = 0,
        val interstitialEnabled: Boolean,
        val interstitialId: String
    )

    /**
     * Each enabled flag pairs with the id beside it.
     */
    data class BackButton(
        val enabled: Boolean,
        val nativeId: String,
        val fbEnabledShuru: Boolean,
        val fbNativeIdShuru: String
    )

    data class Splash(
        val enabled: Boolean,
        val interstitialId: String,
    )

    /**
     * As in AppOpenAd, minLaunch defaults to 0 when omitted.
     */
    data class TabSwitch(
        val enabled: Boolean,
        val interstitialId: String,
        val minActionCount: Int,
        val thresholdActionCount: Int,
        val minTimeInMins: Int,
        val showOnBackPress: Boolean,
        val fbEnabledShuru: Boolean,
        val fbInterstitialIdShuru: String,
        val minLaunch: Int = 0
    )

    data class FeedAd(
        val enabled: Boolean,
        val nativeId: String,
        val fbEnabled: Boolean,
        val fbNativeId: String
    )
}
