package com.android.zero.common.ads

import android.view.View
import android.widget.TextView
import app.profile.SettingsFragment
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.AppSession
import com.android.zero.R
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.resetAppState
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode

/**
 * The home feed's ad slot with ads on (remote config): no ad network fills it here, so the backend's own ad shows
 * and opens its link; an ad-free member gets none.
 */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedAdsTest : BackendTest() {
    @Before
    fun adsOn() {
        AppLink.remoteConfig(mapOf("ads_disabled" to false))
        server.store.feedAds.add(JsonParser.parseString("""{"ty":"feed_ads","id":"a1","shuruAd":{"headline":"Fresh mangoes",
            "adBody":"At the old market","advertiser":"Ravi Fruits","actionButton":"Visit","deepLink":"myapp://settings"}}"""))
    }

    @After
    fun tearDown() {
        server.store.feedAds.removeAll { true }
        resetAppState()
    }

    /** The home feed's ad slot, brought into view (it follows the first post, which may fill the screen). */
    private fun adSlot(home: HomeActivity): CustomFeedAdView? {
        home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>().firstOrNull { it.isVisible }
            ?.binding?.feedRecycleView?.scrollToPosition(1)
        return AppSession.find(home.window.decorView, CustomFeedAdView::class.java)
    }

    @Test
    fun ownAdShowsWhenNoNetworkFillsAndOpensItsLink() {
        val home = AppLink.open(null)
        var ad: View? = null
        assertTrue(AppLink.idleUntil {
            ad = adSlot(home)?.findViewById<View>(R.id.shuruNativeAd)?.takeIf { it.isShown }
            ad != null
        })
        assertEquals("Fresh mangoes", ad!!.findViewById<TextView>(R.id.adHeadline1).text.toString())
        ad!!.findViewById<TextView>(R.id.adCallToAction1).apply { assertEquals("Visit", text.toString()) }.performClick()
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.any { it is SettingsFragment && it.isVisible } })
    }

    @Test
    fun adFreeMemberGetsNoAd() {
        // What a login leaves for a member whose plan is ad-free.
        RuntimeEnvironment.getApplication().getSharedPreferences("USER_PREF", 0).edit()
            .putString("user_object", """{"user_id":"u-asha","membership":{"ty":"gold_membership","adFree":true}}""").commit()
        val home = AppLink.open(null)
        var slot: CustomFeedAdView? = null
        assertTrue(AppLink.idleUntil { slot = adSlot(home); slot != null })
        assertFalse(slot!!.findViewById<View>(R.id.shuruNativeAd).isShown)
    }
}
