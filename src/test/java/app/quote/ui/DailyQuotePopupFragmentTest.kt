package app.quote.ui

import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import org.robolectric.annotation.LooperMode
import java.net.URL

/** The app's start shows the served quote of the day in a popup, once a day. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DailyQuotePopupFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun startShowsTheQuoteOfTheDayOnceADay() {
        val home = AppLink.open(null)
        fun popup() = home.supportFragmentManager.fragments.filterIsInstance<DailyQuotePopupFragment>().firstOrNull { it.isVisible }
        assertTrue("no daily quote", AppLink.idleUntil { popup() != null })
        val daily = URL("${server.baseUrl}/v1/quote?lang=hi&count=1&daily=true").readText()
        assertTrue(daily, daily.contains("\"id\":\"${popup()!!.quote!!.id}\""))

        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppLink.idleUntil { popup() == null })
        val again = AppLink.open(null)
        // Home asks for the day's quote as it is created, before its feed is listed.
        assertTrue(AppLink.idleUntil { again.supportFragmentManager.fragments.any { it is ListFeedFragment && it.listAdapter?.itemCount ?: 0 > 0 } })
        assertEquals(emptyList<Any>(), again.supportFragmentManager.fragments.filterIsInstance<DailyQuotePopupFragment>())
    }

    @Test
    fun thePopupKeepsItsQuoteWhenTheScreenIsRecreated() {
        val home = AppLink.start(null)
        fun popup() = home.get().supportFragmentManager.fragments.filterIsInstance<DailyQuotePopupFragment>().firstOrNull { it.isVisible }
        assertTrue("no daily quote", AppLink.idleUntil { popup() != null })
        val id = popup()!!.quote!!.id
        // The screen is rebuilt, as on a rotation: the popup shows the same quote.
        home.recreate()
        assertTrue("no popup after recreation", AppLink.idleUntil { popup()?.viewModel?.quote?.value != null })
        assertEquals(id, popup()!!.viewModel.quote.value!!.id)
    }
}
