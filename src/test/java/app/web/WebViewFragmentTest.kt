package app.web

import android.os.Looper
import app.share.UserPrefs
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.onboard.ui.DeeplinkActivity
import com.android.zero.AppLink
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The "Promotion" bottom tab shows the public tab's web page, with the caller's headers and the page's "Android" bridge. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebViewFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun promotionTabShowsThePublicWebPage() {
        val home = AppLink.open(null)
        home.findViewById<android.view.View>(R.id.peopleTabFragment).performClick()
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.any { it is WebViewFragment && it.isVisible } })
        val tab = home.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single { it.isVisible }
        val page = shadowOf(tab.binding.webView)
        val url = FirebaseRemoteConfigUtil.getPublicTabConfig()!!.url
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith("$url?latLong="))
        assertEquals(UserPrefs.getUid(home), page.lastAdditionalHttpHeaders["uid"])
        assertTrue(page.getJavascriptInterface("Android") is WebAppInterface)
    }

    /** The bridge opens the app's links for the tab's own pages, not for a page of another site the user went on to. */
    @Test
    fun bridgeServesOnlyTheTabsOwnSite() {
        val home = AppLink.open(null)
        home.findViewById<android.view.View>(R.id.peopleTabFragment).performClick()
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.any { it is WebViewFragment && it.isVisible } })
        val webView = home.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single { it.isVisible }.binding.webView
        val bridge = shadowOf(webView).getJavascriptInterface("Android") as WebAppInterface
        while (shadowOf(home).nextStartedActivity != null) Unit
        bridge.openDeepLink("myapp://notifications")
        assertTrue(AppLink.idleUntil { shadowOf(home).nextStartedActivity?.component?.className == DeeplinkActivity::class.java.name })
        webView.loadUrl("https://example.org/")
        bridge.openDeepLink("myapp://notifications")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(home).nextStartedActivity)
    }
}
