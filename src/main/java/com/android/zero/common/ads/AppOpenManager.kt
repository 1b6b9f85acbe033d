/*
 * Keeps at most one app open ad and decides when to load and show it. fetchOpenAd starts a load
 * only when no ad is held or loading, remote config enables the ad, and the stored launch count is
 * high enough. showOpenAdIfAvailable shows the held ad, or falls back to fetchOpenAd when there is
 * none or one is already on screen. When a load is asked to show on arrival, it starts a countdown
 * on the Home view model and shows the ad after the configured delay, if conditions still hold.
 * After dismissal the ad is dropped, the show time is stored, and a fresh load begins so the next
 * show has an ad ready.
 */
package com.android.zero.common.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import app.home2.CountdownTask
import app.player.AudioVideoPlayerManager
import app.share.CommonUtils.logDebug
import app.share.ResumeSource
import com.android.zero.HomeActivity
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.onboard.ui.SplashActivity
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Timer

/** Constant to forward logs to specific tag.*/
private const val TAG = "AdUtils"

/** Loads and shows app open ads.*/
class AppOpenManager {

    /**
     * Set on load and cleared only on dismissal, so a non-null value means an ad is ready to show,
     * or is on screen now.
     */
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    /**
     * True from the start of a load until one of its callbacks runs; this stops a second load from
     * being issued while one is pending.
     */
    private var isAdLoading = false

    /**
     * Because isShowingAd lives in the companion, it is shared by every AppOpenManager instance,
     * not held per object.
     */
    companion object {
        /** Keeps a track if ad is showing now.*/
        var isShowingAd = false

        private const val LOG_TAG = "AppOpenManager"
    }

    /** Creates and returns ad request.*/
    private fun getAdRequest(): AdRequest = AdRequest.Builder().build()

    /**
     * Loads an app open ad if none is loaded or loading.
     * @param showOnLoad Whether to show the ad on Home once it has loaded.
     */
    fun fetchOpenAd(activity: Activity, showOnLoad: Boolean) {
        logDebug(TAG, "OpenAppAd: Fetching, showOnLoad: $showOnLoad")
        // An ad that is loading or already held makes this a no-op, so repeated calls never stack
        // loads.
        if (isAdLoading || isAdAvailable()) {
            return
        }

        // A new callback is built on each fetch so that it captures this call's showOnLoad value.
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdLoaded(ad: AppOpenAd) {
                logDebug(TAG, "OpenAppAd: Loaded: $ad")
                appOpenAd = ad
                // The flag is cleared before the show logic runs, so a later fetch sees the held
                // ad and returns early.
                isAdLoading = false
                if (showOnLoad) {
                    if (ApplicationContext.activityContext is HomeActivity
                        && CommonViewModel.anyPopupIsNotOpened()
                    ) {
                        with((ApplicationContext.activityContext as HomeActivity).mainViewModel) {
                            // The delay is posted in whole seconds, e.g. adsTimer 5000 ms gives 5.
                            selectedTabIndex.postValue((FirebaseRemoteConfigUtil.adsTimer / 1000).toInt())
                            val timer = Timer()
                            // The first run comes after 1000 ms, then one every 1000 ms.
                            timer.schedule(CountdownTask(this, timer), 1000, 1000)
                            val handler = Handler(Looper.getMainLooper())
                            // Runs adsTimer plus 500 ms after load, e.g. 5500 ms for a 5000 ms
                            // timer.
                            handler.postDelayed({
                                    if (ApplicationContext.activityContext is HomeActivity) {
                                        // The conditions are checked again because the app may
                                        // have gone to background, opened a popup or left Home
                                        // during the wait.
                                        if (!CommonViewModel.isAppInBg &&
                                            CommonViewModel.anyPopupIsNotOpened() &&
                                            ActivityStateManager.isFromResume()) {
                                            this@AppOpenManager
                                                .showOpenAdIfAvailable(
                                                    ApplicationContext.activityContext as HomeActivity,
                                                    false
                                                )
                                        }
                                    }

                            },(FirebaseRemoteConfigUtil.adsTimer + 500))

                        }
                    }
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                logDebug(TAG, "OpenAppAd: Error $loadAdError")
                // appOpenAd stays null and the flag resets, so the next fetch call tries again.
                isAdLoading = false
            }
        }

        val request = getAdRequest()
        // A load needs the config object, a non-null and enabled app open entry, and launch_count
        // at least minLaunch. A missing count reads as 0, so with minLaunch 3 and a count of 2
        // nothing loads and isAdLoading stays false.
        FirebaseRemoteConfigUtil.adsConfig?.let {
            it.appOpenAd.let { appOpenAd ->
                if (appOpenAd != null && appOpenAd.enabled) {
                    val sharedPreferences =
                        ApplicationContext.context.getSharedPreferences(
                            "PERSIST_PREF", Context.MODE_PRIVATE
                        )
                    val launchCount = sharedPreferences.getInt("launch_count", 0)
                    if (launchCount >= appOpenAd.minLaunch) {
                        // The flag is set before the asynchronous load so that calls made
                        // meanwhile return at the guard.
                        isAdLoading = true
                        AppOpenAd.load(
                            activity, FirebaseRemoteConfigUtil.adsConfig!!.appOpenAd.adId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback as AppOpenAd.AppOpenAdLoadCallback)
                    }
                }
            }
        }
    }

    /**
     * Checks if app open ad object is present.
     * @return True if app open ad is available
     */
    fun isAdAvailable(): Boolean {
        return appOpenAd != null
    }

    /**
     * Shows AppOpen if available, otherwise starts loading one.
     *
     * @param activity Activity to show the ad in.
     */
    @OptIn(UnstableApi::class)
    fun showOpenAdIfAvailable(activity: Activity, showOnLoad: Boolean) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd || !isAdAvailable()) {
            // While an ad is on screen, appOpenAd is still set, so this fetch returns at once. It
            // only loads when nothing is held.
            fetchOpenAd(activity, showOnLoad)
            return
        }

        logDebug(TAG, "OpenAppAd: Ads Available")

        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Clearing the ad here lets the fetch below start a new load.
                    appOpenAd = null
                    isShowingAd = false
                    putCurrentTime(
                        ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE),
                        "full_screen_ad_shown_time"
                    )
                    CommonViewModel.markPopupIsClosed()
                    // The follow-up load passes false, so the next ad is kept and not shown on its
                    // own.
                    fetchOpenAd(activity, false)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    logDebug(TAG, "OpenAppAd: Failed to show: $adError")
                    // The ad is kept on this path, so a later call can try showing it again.
                    isShowingAd = false
                    CommonViewModel.markPopupIsClosed()
                }

                override fun onAdShowedFullScreenContent() {
                    logDebug(TAG, "OpenAppAd: Ad Showed")
                    putCurrentTime(
                        ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE),
                        "full_screen_ad_shown_time"
                    )
                    // The player is paused and the resume source is marked as an ad return while
                    // the ad covers the app.
                    AudioVideoPlayerManager.getInstance().pausePlayer()
                    isShowingAd = true
                    CommonViewModel.markPopupIsOpen()
                    ActivityStateManager.setActivityState(ResumeSource.ADS_RETURN)
                }
            }
        // On the splash screen no callback is attached and nothing is shown; the loaded ad stays
        // held for a later call.
        if (activity is SplashActivity) {
            return
        }
        appOpenAd!!.fullScreenContentCallback = fullScreenContentCallback
        // The flag is set before show so that a re-entrant call during show goes to the fetch
        // path.
        isShowingAd = true
        appOpenAd!!.show(activity)
        CommonViewModel.markPopupIsOpen()
    }
}
