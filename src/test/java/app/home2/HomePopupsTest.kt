/*
 * Each test seeds popup types through AppLink.freshPopups, opens Home, and waits with
 * AppLink.idleUntil until the matching fragment or view appears. It then checks what the popup
 * shows and what it leaves behind: ratings in the server store, the show count in PERSIST_PREF
 * shared preferences, or UserPrefs popup and strip state. tearDown clears the store's ratings
 * before resetAppState, so a rating sent in one test is not seen by the next.
 */
package app.home2

import android.view.View
import android.widget.TextView
import app.ratus.ui.RateUsBottomSheet
import app.profile.SettingsFragment
import app.quote.ui.DailyQuotePopupFragment
import app.share.UserPrefs
import com.android.zero.BackendTest
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.common.AppConstants
import com.android.zero.models.BusinessStripStates
import com.android.zero.ui.notifications.NotificationsFragment
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import welbevia.ShuruWelbeViaFragment

/** Home's popups that the backend offers (in-app message, rate us, a link, the quote and feed strips), and the rate-us sheet of the launcher's "Feedback" shortcut. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomePopupsTest : BackendTest() {
    @After
    fun tearDown() {
        server.store.ratings.clear()
        resetAppState()
    }

    @Test
    fun inAppMessageShowsAndItsButtonOpensItsLink() {
        AppLink.freshPopups("IN_APP_MSG")
        val home = AppLink.open(null)
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.any { it is ShuruWelbeViaFragment && it.view != null } })
        // The single ShuruWelbeViaFragment's view; single fails if more than one is attached.
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<ShuruWelbeViaFragment>().single().requireView()
        assertEquals("Hello", sheet.findViewById<TextView>(R.id.title).text.toString())
        // The close icon starts hidden. idleUntil lets the paused looper run until the icon
        // becomes visible.
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.icClose).visibility)
        assertTrue("the close icon after minDuration", AppLink.idleUntil { sheet.findViewById<View>(R.id.icClose).visibility == View.VISIBLE })
        // The call to action reads Open. Clicking it is expected to show SettingsFragment and
        // remove the sheet.
        sheet.findViewById<TextView>(R.id.cta).apply { assertEquals("Open", text.toString()) }.performClick()
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.any { it is SettingsFragment && it.isVisible } })
        assertTrue(home.supportFragmentManager.fragments.none { it is ShuruWelbeViaFragment })
    }

    @Test
    fun feedbackShortcutSendsTheUsersFeedback() {
        val app = RuntimeEnvironment.getApplication()
        AppLink.open(null)
        // The launcher shortcut with id feedback. Its intent starts a second HomeActivity, and
        // that activity is where the rate-us sheet is expected.
        val shortcut = AppConstants.getShortCutList(app).single { it.id == "feedback" }.intent
        val home = Robolectric.buildActivity(HomeActivity::class.java, shortcut).setup().visible().get()
        val sheet = rateUsSheet(home)
        assertEquals(app.getString(R.string.rate_us_title), sheet.findViewById<TextView>(R.id.titleTV).text.toString())
        sheet.findViewById<TextView>(R.id.comment_edittext).text = "More local news"
        sheet.findViewById<View>(R.id.submit_button).performClick()
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.none { it is RateUsBottomSheet } })
        // The typed comment reaches the server as the feedBack field of the only rating stored.
        assertEquals("More local news", server.store.ratings.single().get("feedBack").asString)
        // Submitting leaves the rate-us show count in PERSIST_PREF at 1.
        assertEquals(1, app.getSharedPreferences("PERSIST_PREF", 0).getInt("in_app_rate_us_show_count", 0))
    }

    @Test
    fun rateUsPopupAnsweredNoIsCountedAndCloses() {
        // With the store's in-app review off (remote config), the app asks in its own sheet.
        AppLink.remoteConfig(mapOf("show_in_app_rate_us" to false))
        AppLink.freshPopups("RATE_US")
        val home = AppLink.open(null)
        // The no button must be shown before it is clicked.
        rateUsSheet(home).findViewById<View>(R.id.no).apply { assertTrue(isShown) }.performClick()
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.none { it is RateUsBottomSheet } })
        // Answering no still counts one showing, yet the store receives no rating.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("PERSIST_PREF", 0).getInt("in_app_rate_us_show_count", 0))
        assertTrue(server.store.ratings.isEmpty())
    }

    @Test
    fun deepLinkPopupOpensItsScreen() {
        AppLink.freshPopups("DEEPLINK_OPENER")
        val home = AppLink.open(null)
        // The seeded deep link popup is expected to lead to a visible NotificationsFragment.
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.any { it is NotificationsFragment && it.isVisible } })
    }

    @Test
    fun quoteAndFeedStripPopupsShowOnHomeOnce() {
        AppLink.freshPopups("STATUS_AND_QUOTES", "FEED_STRIP", "SHARE_STRIP")
        val home = AppLink.open(null)
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.any { it is DailyQuotePopupFragment && it.isVisible } })
        // The list feed page is looked up by its nav id through Home's main pager adapter; the
        // feed strip shows in its businessStripLL.
        val feed = home.mainPagerAdapter!!.getFragmentAt(R.id.navigation_list) as ListFeedFragment
        assertTrue(AppLink.idleUntil { feed.binding.businessStripLL.isShown })
        // Showing the strip once sets its stored show count to 1.
        assertEquals(1, UserPrefs.getBusinessStripStates()!!.currentShowCount)
        // The backend's answer leaves each in the app's history as seen once: the next fetch sends it, and gets none.
        assertEquals(listOf(1, 1, 1), listOf("STATUS_AND_QUOTES", "FEED_STRIP", "SHARE_STRIP")
            .map { type -> UserPrefs.getPopupHistory()!!.single { it.type == type }.seenCount })
    }

    @Test
    fun feedStripShowsAgainOnALaterDay() {
        // Shown once two days ago: the seed's strip allows one show a day, three in all.
        UserPrefs.saveBusinessStripStates(BusinessStripStates(1, "1", 1, System.currentTimeMillis() - 2 * 86_400_000L))
        AppLink.freshPopups("FEED_STRIP")
        val home = AppLink.open(null)
        val feed = home.mainPagerAdapter!!.getFragmentAt(R.id.navigation_list) as ListFeedFragment
        // Waits until the strip is shown and has content, not just until it is laid out.
        assertTrue(AppLink.idleUntil { feed.binding.businessStripLL.run { isShown && childCount > 0 } })
        // The earlier show plus this one give a count of 2.
        assertEquals(2, UserPrefs.getBusinessStripStates()!!.currentShowCount)
    }

    /**
     * Waits until a RateUsBottomSheet has a view, then returns that single sheet's view.
     */
    private fun rateUsSheet(home: HomeActivity): View {
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.any { it is RateUsBottomSheet && it.view != null } })
        return home.supportFragmentManager.fragments.filterIsInstance<RateUsBottomSheet>().single().requireView()
    }
}
