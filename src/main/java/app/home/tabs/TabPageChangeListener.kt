/*
 * Counts page selections in the shared IntRef. When UserPrefs allows an ad at that count, it asks
 * the host's activity to show the tab-switch interstitial. Closing the ad records the time in
 * PERSIST_PREF and resets the count to 0. Every selection also pushes the pager's current item and
 * its tab id onto the host's history.
 */
package app.home.tabs

import android.content.Context
import androidx.viewpager2.widget.ViewPager2
import app.home.HomeFragmentPagerAdapter
import com.android.zero.common.ApplicationContext
import com.android.zero.common.ads.AdUtils
import com.android.zero.common.ads.putCurrentTime
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import kotlin.jvm.internal.Ref
import app.share.UserPrefs

class TabPageChangeListener(
    // Number of tab switches since the last tab-switch interstitial
    private val tabState: Ref.IntRef,
    private val host: BottomTabsPresenter
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {

        tabState.element++
        if (UserPrefs.shouldShowTabSwitchAd(tabState.element)) {
            with(AdUtils) { host.host.activity?.showInterstitial(
                FirebaseRemoteConfigUtil.adsConfig?.tabSwitch?.interstitialId,
                false,
                adClosed = {
                    val prefs = ApplicationContext.getSharedPreferences("PERSIST_PREF", Context.MODE_PRIVATE)
                    putCurrentTime(prefs, "LAST_TAB_INTERSTITIAL_TIME")
                    tabState.element = 0
                },
                adShowed = {}) }
        }
        // The adapter must be a HomeFragmentPagerAdapter, or this cast throws ClassCastException.
        val fragId: Int =
            (host.pager.adapter as HomeFragmentPagerAdapter).tabIds[position]
        host.history.push(Pair(host.pager.currentItem, fragId))

    }
}
