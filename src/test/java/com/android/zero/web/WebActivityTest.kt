package com.android.zero.web

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.web.WebAppInterface
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.onboard.ui.DeeplinkActivity
import com.android.zero.AppLink
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** A web_view=true link opens the page in the app's own web screen, with JavaScript and the page's "Android" bridge. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WebActivityTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun webViewLinkOpensThePageInTheApp() {
        val link = "https://www.myapp.example/help?web_view=true&hide_header=true"
        val intent = AppLink.startedBy(link)
        assertEquals(WebActivity::class.java.name, intent?.component?.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().visible().get()
        val page = shadowOf(web.webView)
        assertEquals(link, page.lastLoadedUrl)
        assertTrue(web.webView.settings.javaScriptEnabled)
        assertTrue(page.getJavascriptInterface("Android") is WebAppInterface)
        assertEquals(View.GONE, web.findViewById<View>(R.id.toolbar).visibility)
    }

    /** A web_view=true link of another site opens its page too, but gives it no bridge. */
    @Test
    fun otherSitesLinkGetsNoBridge() {
        val link = "https://example.org/help?web_view=true"
        val web = Robolectric.buildActivity(WebActivity::class.java, AppLink.startedBy(link)).setup().visible().get()
        assertEquals(link, shadowOf(web.webView).lastLoadedUrl)
        assertNull(shadowOf(web.webView).getJavascriptInterface("Android"))
    }

    /** The bridge opens the app's links for the page's own site, not for a page of another site the user went on to. */
    @Test
    fun bridgeServesOnlyThePagesOwnSite() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.myapp.example/help"), RuntimeEnvironment.getApplication(), WebActivity::class.java)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().visible().get()
        val bridge = shadowOf(web.webView).getJavascriptInterface("Android") as WebAppInterface
        bridge.openDeepLink("myapp://notifications")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DeeplinkActivity::class.java.name, shadowOf(web).nextStartedActivity?.component?.className)
        web.webView.loadUrl("https://example.org/")
        bridge.openDeepLink("myapp://notifications")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(web).nextStartedActivity)
    }
}
