package com.android.zero

import android.net.Uri
import app.share.UserPrefs
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** myapp://wholesale opens the wholesale page (remote config whole_sale_url) signed in: token, uid and language. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WholeSaleActivityTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun wholesaleLinkOpensThePageWithTheSession() {
        val intent = AppLink.startedBy("myapp://wholesale")
        // A null intent fails here, because the compared class name is then null.
        assertEquals(WholeSaleActivity::class.java.name, intent?.component?.className)
        val activity = Robolectric.buildActivity(WholeSaleActivity::class.java, intent).setup().visible().get()
        val loaded = Uri.parse(shadowOf(activity.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
        // clearQuery drops every parameter, so the base URL is compared with the config value
        // alone; the parameters are checked one by one below, in any order.
        assertEquals(FirebaseRemoteConfigUtil.wholeSaleUrl, loaded.buildUpon().clearQuery().build().toString())
        assertEquals(UserPrefs.getAuthToken(activity), loaded.getQueryParameter("token"))
        assertEquals(UserPrefs.getUid(activity), loaded.getQueryParameter("uid"))
        assertEquals("en", loaded.getQueryParameter("lang"))
    }
}
