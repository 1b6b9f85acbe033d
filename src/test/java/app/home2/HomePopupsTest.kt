package app.home2

import android.view.View
import android.widget.TextView
import app.ratus.ui.RateUsBottomSheet
import app.profile.SettingsFragment
import com.android.zero.AppTestRunner
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.AppConstants
import com.android.zero.common.ads.ShuruPopupManager
import com.android.zero.idleMain
import com.android.zero.launchWithLink
import com.android.zero.resetAppState
import com.android.zero.startTestBackend
import com.google.gson.JsonParser
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import welbevia.ShuruWelbeViaFragment

/** Home's popups: the in-app message the backend offers, and the rate-us sheet of the launcher's "Feedback" shortcut. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomePopupsTest {
    @Before
    fun freshFetchThrottle() {
        // The 60 s popup-fetch throttle lives in a process-wide object, and the test host starts several apps in one process.
        ShuruPopupManager::class.java.getDeclaredField("lastPopupFetchTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun tearDown() {
        server.store.popups.removeAll { true }
        resetAppState()
    }

    @Test
    fun inAppMessageShowsAndItsButtonOpensItsLink() {
        server.store.popups.add(JsonParser.parseString("""{"id":"p2","ty":"IN_APP_MSG","data":{"title":"Hello",
            "subtitle":"From your city","description":"A new park opens","cta":{"text":"Open","url":"myapp://settings"},
            "mediaItems":[{"id":"m1","ty":"IMAGE","version":"1","link_data":{"mid":"${server.baseUrl}/media/park.png"}}],
            "minDuration":5}}"""))
        val home = launchWithLink(null)
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<ShuruWelbeViaFragment>().single().requireView()
        assertEquals("Hello", sheet.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.icClose).visibility)
        idleMain(5000)
        assertEquals("the close icon after minDuration", View.VISIBLE, sheet.findViewById<View>(R.id.icClose).visibility)
        sheet.findViewById<TextView>(R.id.cta).apply { assertEquals("Open", text.toString()) }.performClick()
        idleMain(1000)
        assertTrue(home.supportFragmentManager.fragments.any { it is SettingsFragment && it.isVisible })
        assertTrue(home.supportFragmentManager.fragments.none { it is ShuruWelbeViaFragment })
    }

    @Test
    fun feedbackShortcutSendsTheUsersFeedback() {
        val app = RuntimeEnvironment.getApplication()
        launchWithLink(null)
        val shortcut = AppConstants.getShortCutList(app).single { it.id == "feedback" }.intent
        val home = Robolectric.buildActivity(HomeActivity::class.java, shortcut).setup().visible().get()
        idleMain(1000)
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<RateUsBottomSheet>().single().requireView()
        assertEquals(app.getString(R.string.rate_us_title), sheet.findViewById<TextView>(R.id.titleTV).text.toString())
        sheet.findViewById<TextView>(R.id.comment_edittext).text = "More local news"
        sheet.findViewById<View>(R.id.submit_button).performClick()
        idleMain(1000)
        assertEquals("More local news", server.store.ratings.single().get("feedBack").asString)
        assertEquals(1, app.getSharedPreferences("PERSIST_PREF", 0).getInt("in_app_rate_us_show_count", 0))
        assertTrue(home.supportFragmentManager.fragments.none { it is RateUsBottomSheet })
    }

    companion object {
        lateinit var server: backend.BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = startTestBackend()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }
}
