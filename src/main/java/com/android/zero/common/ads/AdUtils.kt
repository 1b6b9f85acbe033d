/*
 * Caches Google Mobile Ads interstitial and native ads by ad unit id in process-wide maps, so
 * screens can show them later without waiting. Interstitials are kept one per id: showing one
 * takes it out of the cache and starts loading its replacement, and its full-screen callbacks
 * record the show time in preferences and mark a popup as open or closed in CommonViewModel.
 * Native ads are queued per id. A shared flag lets only one native load run at a time, and a
 * failed load retries until its count reaches zero. getNativeAd drains the queue and triggers
 * refills.
 */
package com.android.zero.common.ads

import android.app.Activity
import android.content.Context
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import app.share.CommonUtils.logDebug
import app.share.ResumeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "AdUtils"

object AdUtils {
    /**
     * Holds at most one ready interstitial per ad unit id; the entry is removed as soon as it is
     * taken for showing.
     */
    val interstitialAdHashMap = HashMap<String, InterstitialAd>()
    private val nativeAdsHashMap = HashMap<String, NativeAd>()
    private var isAdsFree: Boolean? = null

    internal val nativeAdsQueueMap = HashMap<String, ArrayDeque<NativeAd>>()
    /**
     * Shared by every ad id: it is false while a native load waits for its first ad or a failure,
     * and during that time further loadNativeAd calls do nothing.
     */
    internal var isCallbackReceived: Boolean = true

    /**
     * A null or empty id loads nothing. With showOnLoad, the ad is shown on the given activity
     * once it loads, but only if no popup is open. A failed load is only logged and is not
     * retried.
     */
    fun Activity.loadInterstitialAd(adId: String?,showOnLoad: Boolean=false, activity:Activity?=null) {
        if(adId.isNullOrEmpty())
            return
            logDebug(TAG, "Interstitial: fetching ad $adId")
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, adId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    logDebug(TAG, "Interstitial: failed to load $adId")
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    logDebug(TAG, "Interstitial: loaded $adId")
                    interstitialAdHashMap[adId] = interstitialAd
                    if (showOnLoad && CommonViewModel.anyPopupIsNotOpened()) {
                        activity?.let { it.showInterstitial(adId, false, {}, {}) }
                    }
                }
            })


    }

    /**
     * Takes the cached ad for the id out of the map, shows it if present, and at once requests a
     * new one. The new ad is shown automatically only when the caller allowed it and nothing was
     * cached, so a missing ad can still appear after it loads.
     */
    fun Activity.showInterstitial(adId:String?,showInterstitialWhenNotLoaded: Boolean=false, adShowed: () -> Unit,adClosed:()->Unit) {
        var interstitialAd: InterstitialAd? = null
        if(!adId.isNullOrEmpty() && interstitialAdHashMap.containsKey(adId)){
            interstitialAd=interstitialAdHashMap[adId]
            interstitialAdHashMap.remove(adId)
        }
        interstitialAd?.show(this)
        loadInterstitialAd(adId, showInterstitialWhenNotLoaded && interstitialAd == null, this)

        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdClicked() {
                    logDebug(TAG, "Interstitial: Ad Clicked")
                    // Called when a click is recorded for an ad.
                }

                // Both dismissal and showing stamp full_screen_ad_shown_time and toggle the popup
                // state, so after a full show the stamp holds the dismissal time.
                override fun onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    putCurrentTime(ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE), "full_screen_ad_shown_time")
                    CommonViewModel.markPopupIsClosed()
                    adClosed()
                    logDebug(TAG, "Interstitial: Ad Dismissed")
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    // Called when ad fails to show.
                    logDebug(TAG, "Interstitial: Failed to show: $adError")
                }

                override fun onAdImpression() {
                    // Called when an impression is recorded for an ad.

                }

                override fun onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    putCurrentTime(ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE), "full_screen_ad_shown_time")
                    CommonViewModel.markPopupIsOpen()
                    ActivityStateManager.setActivityState(ResumeSource.ADS_RETURN)
                    adShowed()
                    logDebug(TAG, "Interstitial: Ad Showed")
                }
            }
    }

    /**
     * Checks only the interstitial cache; isNativeAdAvailable reads nativeAdsHashMap, not the
     * queues that loadNativeAd fills.
     */
    fun interstitialAdAvailable(adId:String?) :Boolean{
        return  null != interstitialAdHashMap[adId]
    }
    fun isNativeAdAvailable(adId:String) :Boolean{
        return null != nativeAdsHashMap[adId]
    }

    /**
     * retryCount counts attempts: with 3, a failure reloads with 2, then 1, and the next failure
     * stops at 0. numAdsToLoad is passed to loadAds, and each delivered ad is both handed to
     * nativeAdCallback and appended to the queue for its id.
     */
    fun Context.loadNativeAd(adId: String?, retryCount: Int = 1, numAdsToLoad: Int = 3, nativeAdCallback: ((NativeAd) -> Unit)? = null) {
        if(adId != null && retryCount != 0){
            CoroutineScope(Dispatchers.Main).launch {
                // Runs on the main dispatcher. If another load is in flight, the call returns
                // without queuing the request or retrying.
                if(isCallbackReceived) {
                    isCallbackReceived = false
                    val builder = AdLoader.Builder(this@loadNativeAd, adId)
                    builder.forNativeAd { ad: NativeAd? ->
                        ad?.let {
                            isCallbackReceived = true
                            nativeAdCallback?.let { it1 -> it1(it) }

                            val adsQueue = if (nativeAdsQueueMap.containsKey(adId))
                                nativeAdsQueueMap[adId] ?: ArrayDeque()
                            else
                                ArrayDeque()

                            adsQueue.addLast(it)
                            nativeAdsQueueMap[adId] = adsQueue
                        }
                        logDebug(TAG, "Native ad loaded : $adId")
                    }

                    val adLoader = builder.withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            isCallbackReceived = true
                            // The in-flight flag is cleared first so that this recursive call is
                            // not blocked by it.
                            this@loadNativeAd.loadNativeAd(adId, retryCount - 1, numAdsToLoad, nativeAdCallback)
                        }
                    }).build()

                    val adRequest: AdRequest = AdRequest.Builder().build()
                    adLoader.loadAds(adRequest, numAdsToLoad)
                }
            }
        }
    }

    /**
     * For an id that already has a queue, returns the oldest queued ad (null if the queue is
     * empty) and requests one more ad. For an unseen id, returns null and starts a load with three
     * attempts, whose ads reach nativeAdCallBack.
     */
    fun Context.getNativeAd(adId:String?, nativeAdCallBack : ((NativeAd) -> Unit)) : NativeAd?{
        return if(nativeAdsQueueMap.containsKey(adId)){
            val adList = nativeAdsQueueMap[adId]
            val ad = if(adList != null && adList.isNotEmpty()) {
                adList.removeFirst()
            }
            else
                null

            // Fetch any ad that is incoming
            loadNativeAd(adId, 1, 1)
            ad
        }
        else{
            loadNativeAd(adId, 3, nativeAdCallback = { nativeAdCallBack(it)})
            null
        }
    }

    fun isAdsFree(): Boolean{
        val prefs = ApplicationContext.context.getSharedPreferences(
            "USER_PREF",
            Context.MODE_PRIVATE
        )
        // True only when the ads_free preference is set and remote config has dev mode enabled.
        return prefs.getBoolean("ads_free", false) && FirebaseRemoteConfigUtil.isDevModeEnabled
    }
}
