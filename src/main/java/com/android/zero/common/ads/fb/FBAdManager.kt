/*
 * Keeps per-placement caches of preloaded Facebook native and interstitial ads and reloads a
 * placement each time its cached ad is taken. loadNativeAd and loadInterstitialAd start an SDK
 * load whose onAdLoaded callback stores the ad in the matching map under its placement id; errors
 * only log. The getOrLoad methods hand out the cached ad, clear its slot and start the next load,
 * while loadInAdvance warms the placements enabled in Firebase Remote Config. A single adListener
 * field is shared by all interstitials, so the listener from the latest showFBInterstitialAd call
 * receives dismissals until the next call replaces it.
 */
package com.android.zero.common.ads.fb

import app.share.CommonUtils
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener

private const val TAG = "AdUtils FB"

object FBAdManager {
    /**
     * Set by showFBInterstitialAd and may be null; read when any interstitial is dismissed.
     */
    private var adListener: AdListener? = null

    /**
     * Maps placement id to a loaded native ad; a null or absent value means no ad is ready for
     * that placement.
     */
    internal var nativeFbAd = hashMapOf<String, NativeAd?>()
    internal val interstitialFbAd = hashMapOf<String, InterstitialAd?>()

    private fun loadInterstitialAd(placementId: String) {
        // A fresh InterstitialAd per load; the listener captures this instance, so onAdLoaded
        // stores exactly the object that was loaded.
        val interstitialAd = InterstitialAd(ApplicationContext.context, placementId)
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener{
            override fun onInterstitialDisplayed(ad: Ad?) {
                CommonUtils.logDebug(TAG, "Interstitial onInterstitialDisplayed")
            }

            override fun onInterstitialDismissed(ad: Ad?) {
                CommonUtils.logDebug(TAG, "Interstitial onInterstitialDismissed")
                adListener?.onClosed()
                // Destroys the shown ad after notifying the listener; its slot was cleared by
                // getOrLoadInterstitialAd when the ad was handed out.
                interstitialAd.destroy()
            }

            // Failure only logs, so the slot keeps whatever it held and a taken placement stays
            // null until a later load succeeds.
            override fun onError(ad: Ad?, adError: AdError?) {
                CommonUtils.logDebug(TAG, "Interstitial onError ${adError?.errorMessage} Id: $placementId")
            }

            override fun onAdLoaded(ad: Ad?) {
                CommonUtils.logDebug(TAG, "Interstitial onAdLoaded " + interstitialAd)
                // The slot is filled only on success, which is what isInterstitialAvailable
                // checks.
                interstitialFbAd[placementId] = interstitialAd
            }

            override fun onAdClicked(ad: Ad?) {
                CommonUtils.logDebug(TAG, "Interstitial onAdClicked")
            }

            override fun onLoggingImpression(ad: Ad?) {
                CommonUtils.logDebug(TAG, "Interstitial onLoggingImpression")
            }

        }
        val loadAdConfig = interstitialAd
            .buildLoadAdConfig()
            .withAdListener(interstitialAdListener)
            .build()

        interstitialAd.loadAd(loadAdConfig)
    }

    private fun loadNativeAd(placementId: String) {
        val nativeAd = NativeAd(ApplicationContext.context, placementId)
        val nativeAdListener = object : NativeAdListener{
            override fun onMediaDownloaded(ad: Ad?) {
                CommonUtils.logDebug(TAG, "onMediaDownloaded")
            }

            override fun onError(ad: Ad?, adError: AdError?) {
                CommonUtils.logDebug(TAG, "onError ${adError?.errorMessage} Id: $placementId")
            }

            override fun onAdLoaded(ad: Ad?) {
                CommonUtils.logDebug(TAG, "onAdLoaded " + nativeAd)
                nativeFbAd[placementId] = nativeAd
            }

            override fun onAdClicked(ad: Ad?) {
                CommonUtils.logDebug(TAG, "onAdClicked")
            }

            override fun onLoggingImpression(ad: Ad?) {
                CommonUtils.logDebug(TAG, "onLoggingImpression")
            }
        }

        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of the load.
        val loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener)
            .withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build()
        nativeAd.loadAd(loadAdConfig)
    }

    fun getOrLoadInterstitialAd(placementId: String): InterstitialAd?{
        var returnValue: InterstitialAd? = null
        // With an empty map no slot is read and null is returned while the first load starts.
        // Otherwise the slot is read, cleared and reloaded: with an ad cached for placement P, the
        // first call returns it and a second call before the reload finishes returns null. A
        // placement absent from a non-empty map also yields null and a load.
        if (interstitialFbAd.isNotEmpty()) {
            val data = interstitialFbAd[placementId]
            interstitialFbAd[placementId] = null
            loadInterstitialAd(placementId)
            returnValue = data
        } else {
            loadInterstitialAd(placementId)
        }
        return returnValue
    }

    fun getOrLoadNativeAd(placementId: String): NativeAd?{
        var returnValue: NativeAd? = null
        // Same take, clear and reload flow as getOrLoadInterstitialAd over nativeFbAd; each call
        // starts a new load even if an earlier one has not finished.
        if (!nativeFbAd.isNullOrEmpty()) {
            val data = nativeFbAd[placementId]
            nativeFbAd[placementId] = null
            loadNativeAd(placementId)
            returnValue = data
        } else {
            loadNativeAd(placementId)
        }
        return returnValue
    }

    fun isInterstitialAvailable(placementId: String): Boolean {
        // False both for an absent key and for a slot cleared to null after its ad was taken.
        return if (interstitialFbAd[placementId] == null) {
            false
        } else {
            true
        }
    }

    fun isNativeAvailable(placementId: String?): Boolean {
        // A null placement id counts as no ad available.
        return if (placementId == null) {
            false
        } else if (nativeFbAd[placementId] == null) {
            false
        } else {
            true
        }
    }

    /**
     * Each of the three blocks loads only when its Remote Config flag is exactly true and a
     * placement id exists, and skips placements that already hold a cached ad; the back button and
     * feed placements load native ads, the tab switch placement an interstitial.
     */
    fun loadInAdvance() {
        val adsConfig = FirebaseRemoteConfigUtil.adsConfig
        if (adsConfig?.backButton?.fbEnabledShuru == true) {
            val placementId = FirebaseRemoteConfigUtil.adsConfig?.backButton?.fbNativeIdShuru
            placementId?.let {
                if (!isNativeAvailable(it)) {
                    loadNativeAd(placementId)
                }
            }
        }

        if (FirebaseRemoteConfigUtil.adsConfig?.tabSwitch?.fbEnabledShuru == true) {
            val placementId =
                FirebaseRemoteConfigUtil.adsConfig?.tabSwitch?.fbInterstitialIdShuru
            placementId?.let {
                if (!isInterstitialAvailable(placementId)) {
                    loadInterstitialAd(placementId)
                }
            }
        }

        if (FirebaseRemoteConfigUtil.adsConfig?.feedAd?.fbEnabled == true) {
            val placementId = FirebaseRemoteConfigUtil.adsConfig?.feedAd?.fbNativeId
            placementId?.let {
                if (!isNativeAvailable(placementId)) {
                    loadNativeAd(placementId)
                }
            }
        }
    }

    // Shows the loaded full screen Facebook interstitial ad for the placement, if there is one
    fun showFBInterstitialAd(placementId: String?, adListener: AdListener? = null) {
        placementId?.let {
            // The listener is stored before the ad is fetched, even when no ad is ready, so a null
            // or new listener replaces the previous one.
            this.adListener = adListener
            // Taking the ad also starts the next load for this placement; show is skipped when
            // nothing was cached.
            val interstitialFBAd = getOrLoadInterstitialAd(placementId)
            interstitialFBAd?.show()
        }
    }
}
