package com.android.zero.common.ads

import android.view.View
import android.widget.TextView
import app.profile.SettingsFragment
import app.share.UserPrefs
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.resetAppState
import com.android.zero.viewmodels.CommonViewModel
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * Full-screen ads with ads on (remote config), from the second launch: the backend's GOOGLE_ADS popup asks for an
 * app-open ad, which no network fills, so nothing covers Home; a back press with no interstitial loaded shows the exit
 * dialog instead, with the app's own back ad, which opens its link.
 */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FullScreenAdsTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    /** Ads on, with the default ads config changed by [change]; launch count 2, as an earlier launch leaves it. */
    private fun adsOn(vararg extra: Pair<String, Any>, change: JsonObject.() -> Unit) {
        val ads = JsonParser.parseString(FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).getDefault().getString("ads_config")).asJsonObject.apply(change)
        AppLink.remoteConfig(mapOf("ads_disabled" to false, "ads_config" to ads.toString()) + extra)
        RuntimeEnvironment.getApplication().getSharedPreferences("PERSIST_PREF", 0).edit().putInt("launch_count", 2).commit()
    }

    @Test
    fun appOpenAdOfThePopupGetsNoFill() {
        adsOn { getAsJsonObject("appOpenAd").addProperty("interstitialEnabled", false) }
        AppLink.freshPopups("GOOGLE_ADS")
        val home = AppLink.open(null)
        val manager = home.appOpenManager!!
        fun field(name: String) = AppOpenManager::class.java.getDeclaredField(name).apply { isAccessible = true }.get(manager)
        // The popup had the manager ask the network for an app-open ad; the answer (no fill) ended the load.
        assertTrue(AppLink.idleUntil { field("loadCallback") != null })
        assertEquals(false, field("isAdLoading"))
        assertFalse(manager.isAdAvailable())
        assertFalse(AppOpenManager.isShowingAd)
        assertTrue(CommonViewModel.anyPopupIsNotOpened())
    }

    @Test
    fun backPressWithoutInterstitialShowsTheExitDialogWithTheOwnAd() {
        val lang = UserPrefs.getLanguage(RuntimeEnvironment.getApplication())
        adsOn("back_shuru_ad" to """{"isEnabled":true,"config":{"$lang":{"imgUrl":"${server.baseUrl}/media/market.png",
            "deepLink":"myapp://settings","ctaText":"Visit the market"}}}""") {
            getAsJsonObject("tabSwitch").apply { addProperty("enabled", true); addProperty("showOnBackPress", true) }
        }
        AppLink.freshPopups()
        val home = AppLink.open(null)
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.any { it is ListFeedFragment && it.listAdapter?.itemCount ?: 0 > 0 } })
        @Suppress("DEPRECATION") home.onBackPressed() // the back key, as the system delivers it to Home
        val dialog = ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        val texts = listOf(R.id.title, R.id.negative_cta, R.id.positive_cta).map { dialog.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf(home.getString(R.string.exit_the_app), "Yes", "No"), texts)
        assertEquals("Visit the market", dialog.findViewById<TextView>(R.id.backShuruAdButton).text.toString())
        dialog.findViewById<View>(R.id.backShuruAdRL).apply { assertTrue(isShown) }.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.any { it is SettingsFragment && it.isVisible } })
    }
}
