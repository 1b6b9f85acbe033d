package app.quote.ui

import com.android.zero.AppTestRunner
import com.android.zero.resetAppState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import payment.startWithDeepLink
import payment.waitUntil
import java.net.URL

/** The app's start shows the served quote of the day in a popup, once a day. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DailyQuotePopupFragmentTest {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun startShowsTheQuoteOfTheDayOnceADay() {
        val home = startWithDeepLink(null)
        fun popup() = home.supportFragmentManager.fragments.filterIsInstance<DailyQuotePopupFragment>().firstOrNull { it.isVisible }
        assertTrue("no daily quote", waitUntil { popup() != null })
        val daily = URL("${server.baseUrl}/v1/quote?lang=hi&count=1&daily=true").readText()
        assertTrue(daily, daily.contains("\"id\":\"${popup()!!.quote!!.id}\""))

        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitUntil { popup() == null })
        val again = startWithDeepLink(null)
        waitUntil(3) { false }
        assertEquals(emptyList<Any>(), again.supportFragmentManager.fragments.filterIsInstance<DailyQuotePopupFragment>())
    }

    companion object {
        lateinit var server: backend.BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = backend.BackendServer(System.getProperty("api.base.url")!!.substringAfterLast(':').toInt()).start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }
}
