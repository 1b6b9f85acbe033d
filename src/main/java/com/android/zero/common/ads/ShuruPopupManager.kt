/*
 * Decides whether a full-screen popup ad may be shown right now by combining several gates: a
 * one-minute throttle since the last fetch, no blocking fragment in the back stack, no recent
 * return from a web view, ads or another app, no picture-in-picture mode, no other popup open, no
 * recent startup deep link, and a configurable gap since the last full-screen ad. Callers ask
 * canShowPopup and must call popupFetched after fetching, which resets the throttle that
 * canShowPopup checks first. Timestamps are read from the USER_PREF shared preferences and
 * compared with the wall clock.
 */
package com.android.zero.common.ads

import android.content.Context
import app.base.BaseActivity
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.ApplicationContext
import com.android.zero.common.CommonAppChecks
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.viewmodels.CommonViewModel
import payment.PaymentPreviewFragment
import app.quote.ui.BuyPlanFragment
import app.share.AppStartupHelper
import app.share.CommonUtils

object ShuruPopupManager {
    /**
     * Starts at 0, so the first check after process start always clears the one-minute throttle.
     */
    private var lastPopupFetchTime: Long = 0
    private const val TAG = "ShuruAdsManager"

    /**
     * Returns false before the context is initialised; otherwise it casts activityContext to
     * BaseActivity and scans its current fragments.
     */
    private fun isAdsRestrictedFragmentIsInStack(): Boolean {
        if (!ApplicationContext.isContextInitialized()) return false
        return (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.fragments.any { frag ->
            frag is BuyPlanFragment || frag is PostFragmentV2 || frag is PaymentPreviewFragment
        }
    }

    private fun isFromWebView(): Boolean {
        return ActivityStateManager.isReturningFromWebView()
    }

    private fun isFromAds(): Boolean {
        return ActivityStateManager.isReturningFromAds()
    }

    private fun isFromAppActivity(): Boolean {
        val currentTime = System.currentTimeMillis()
        val lastPausedTime =
            ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getLong("activity_paused_time", 0)
        // True within 2 seconds of the saved pause time, e.g. paused at 10 000 ms and checked at
        // 11 500 ms gives 1 500, which blocks the popup.
        return (currentTime - lastPausedTime) < 2000
    }

    fun canShowPopup(): Boolean {
        var popupReady = false
        // Throttle: with popupFetched at 100 000 ms, any call before 160 000 ms returns false at
        // once.
        if ((System.currentTimeMillis() - lastPopupFetchTime) < 60L * 1000) return false
        val isAdsRestricted = isAdsRestrictedFragmentIsInStack()
        val isFromWeb = isFromWebView()
        val isInPipMode = CommonAppChecks.isInPipMode()
        val canShowPopup = CommonViewModel.anyPopupIsNotOpened()
        val isFromAds = isFromAds()
        val isFromAppOthers = ActivityStateManager.isReturningFromOther()
        // Blocks for 5 seconds after AppStartupHelper.lastUpdateTime.
        val checkForDeeplink = System.currentTimeMillis() - AppStartupHelper.lastUpdateTime < 5000
        if (!isAdsRestricted && !isFromWeb && !isInPipMode && canShowPopup && !checkForDeeplink && !isFromAppActivity()) {
            val currentTime = System.currentTimeMillis()
            val lastShownTime = ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getLong("full_screen_ad_shown_time", 0)
            // Remote config value in minutes, defaulting to 1; a value of 3 means the gap must
            // exceed 180 000 ms.
            val minIntermission = (FirebaseRemoteConfigUtil.adsConfig?.minTimeBwFullScreenAd ?: 1)
            val checkForTimeGap: Boolean = (currentTime - lastShownTime) > (minIntermission * 60 * 1000L)
            if (checkForTimeGap && !isFromAds && !isFromAppOthers) {
                popupReady = true
            }
        }
        // Most flags are logged negated, so true means that gate passed; the time-gap and
        // app-activity checks are recomputed here.
        CommonUtils.logDebug(
            "ShuruPopupManager: CheckAll",
            "isAdsRestricted: ${!isAdsRestricted}, isFromWeb: ${!isFromWeb}, isInPipMode: ${!isInPipMode}, canShowPopup: $canShowPopup, isFromAds: ${!isFromAds}, isFromAppOthers: ${!isFromAppOthers}, checkForTimeGap: ${(System.currentTimeMillis() - ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).getLong("full_screen_ad_shown_time", 0)) > ((FirebaseRemoteConfigUtil.adsConfig?.minTimeBwFullScreenAd ?: 1) * 60 * 1000L)}, checkForDeeplink: ${!checkForDeeplink}, checkForAppActivity: ${!isFromAppActivity()}, Result ------- $popupReady"
        )
        return popupReady
    }

    /**
     * Must be called once a popup is fetched to start the one-minute block.
     */
    fun popupFetched() {
        lastPopupFetchTime = System.currentTimeMillis()
    }
}
