/*
 * Decides whether a full-screen ad may be shown now by requiring five checks to pass together: no
 * restricted screen in the fragment list, no return from a web view, no picture-in-picture, no
 * open popup, and enough time since the last ad. The time of the last ad is read from shared
 * preferences and never written here. The web-view check also resets the activity's resume state,
 * so it consumes that signal.
 */
package com.android.zero.common.ads

import android.content.Context

import com.android.zero.HomeActivity
import com.android.zero.common.ApplicationContext
import com.android.zero.common.CommonAppChecks
import com.android.zero.common.ads.data.AdsConfig
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.viewmodels.CommonViewModel

import androidx.fragment.app.FragmentActivity

import app.quote.ui.BuyPlanFragment

import payment.PaymentPreviewFragment

import app.share.ResumeSource
import com.android.zero.common.ActivityStateManager
import com.android.zero.common.utils.FirebaseRemoteConfigUtil

object ShuruAdsManager {

    private const val TAG = "ShuruAdsManager"
    private fun checkForTimeGap(): Boolean {
        val currentTime = System.currentTimeMillis()
        val sharedPref =
            ApplicationContext.context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        val fullScreenAdsShownTime =
            sharedPref.getLong("full_screen_ad_shown_time", 0)
        val configData: AdsConfig? = FirebaseRemoteConfigUtil.adsConfig
        // The remote value is in minutes and defaults to 1 when no config is loaded. For example,
        // 5 gives 300,000 ms, so an ad shown 240,000 ms ago fails the check.
        val minTimeBwFullScreenAd = (configData?.minTimeBwFullScreenAd ?: 1) * 60_000L
        val currentGap = currentTime - fullScreenAdsShownTime
        // A missing stored time reads as 0, so the gap is the whole epoch time and passes.
        val isTimeGapValid = currentGap > minTimeBwFullScreenAd

        return isTimeGapValid
    }

    private fun isAdsRestrictedFragmentIsInStack(): Boolean {
        // Throws ClassCastException if the current activity is not a FragmentActivity.
        val fragmentManager = (ApplicationContext.activityContext as FragmentActivity).supportFragmentManager

        // The same screens as ShuruPopupManager's: the plan purchase, post creation and the payment preview.
        return fragmentManager.fragments.any { fragment ->
            fragment is BuyPlanFragment
                    || fragment is PostFragmentV2
                    || fragment is PaymentPreviewFragment
        }
    }

    private fun isFromWebView(): Boolean {
        val applicationContext = ApplicationContext
        var isFromWebView = false
        if (applicationContext.activityContext is HomeActivity) {
            isFromWebView = ActivityStateManager.isReturningFromWebView()
            // Only for HomeActivity, and only after the flag has been read, so a second call gets
            // false.
            ActivityStateManager.setActivityState(ResumeSource.RESUMED)
        }
        return isFromWebView
    }

    fun canShowFullScreenAd(): Boolean {
        // Every check runs before the result is combined, so the web-view reset always happens,
        // even when another check already fails.
        val isAdsRestrictedFragmentIsInStack = isAdsRestrictedFragmentIsInStack()
        val isFromWebView = isFromWebView()
        val isInPipMode = CommonAppChecks.isInPipMode()
        val isNoPopupOpened = CommonViewModel.anyPopupIsNotOpened()
        val isTimeGapValid = checkForTimeGap()

        return !isAdsRestrictedFragmentIsInStack && !isFromWebView
                && !isInPipMode && isNoPopupOpened && isTimeGapValid
    }
}
