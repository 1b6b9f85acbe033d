/*
 * Opens search from two entry points in HomeActivity and checks what a typed word lists. Each step
 * polls with AppLink.idleUntil, with taps made inside the poll so they repeat until the target
 * view exists, and the fragments found are kept in vars for later steps. Results are read as the
 * texts and views drawn under the search fragment's view.
 */
package com.android.zero.search

import android.view.View
import android.widget.EditText
import app.feed.actions.ProfileCardView
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.resetAppState
import com.android.zero.short_page.ShortPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The viral tab's search icon, and Home header's once a like brings the header back, open search; a typed word lists the posts that hold it, and the people who match in their tab. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TestSearchFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun searchIconOpensSearchThatListsMatchingPosts() {
        val home = AppLink.open(null)
        // The tap runs inside the poll and counts once performClick returns true, which needs the
        // tab view to exist and handle the click.
        AppLink.idleUntil { home.findViewById<android.view.View>(R.id.navigation_viral)?.performClick() == true }
        AppLink.idleUntil {
            // Only the visible short-page fragment is used; its right icon opens search.
            home.supportFragmentManager.fragments.filterIsInstance<ShortPageFragment>().firstOrNull { it.isVisible }
                ?.view?.findViewById<android.view.View>(R.id.rightIcon)?.performClick() == true
        }
        var search: TestSearchFragment? = null
        AppLink.idleUntil {
            search = home.supportFragmentManager.fragments.filterIsInstance<TestSearchFragment>().firstOrNull { it.isVisible }
            search != null
        }
        // No submit is sent; the test expects the typed word alone to bring results.
        search!!.requireView().findViewById<EditText>(R.id.et_search_view).setText("market")
        var shown = emptyList<String>()
        AppLink.idleUntil {
            shown = AppLink.texts(search!!.requireView())
            // Waits for any Sunday market text; the full headline must then be there, and a post
            // without the word must be absent.
            shown.any { it.contains("Sunday market") }
        }
        assertTrue("search shows $shown", shown.any { it.contains("Vegetable prices fall at the Sunday market") })
        assertTrue("search shows $shown", shown.none { it.contains("Heavy rain") })
    }

    @Test
    fun homeHeaderSearchListsMatchingPeopleInTheirTab() {
        val home = AppLink.open("myapp://home_feed/?id=post-1")
        // headerBackAfterLike returns the Home header once a like brings it back, and its search
        // button opens search.
        AppLink.headerBackAfterLike(home).binding.homeSearch.performClick()
        var search: TestSearchFragment? = null
        AppLink.idleUntil {
            search = home.supportFragmentManager.fragments.filterIsInstance<TestSearchFragment>().firstOrNull { it.isVisible }
            search != null
        }
        search!!.requireView().findViewById<EditText>(R.id.et_search_view).setText("journalist")
        // The tab strip holds Posts and People; the People tab lists the users whose profession matches.
        AppLink.idleUntil {
            // Finds the category label whose only text is People and taps its parent, the tab
            // itself.
            AppLink.views(search!!.requireView()).firstOrNull { it.id == R.id.tv_category && AppLink.texts(it) == listOf("People") }
                ?.let { (it.parent as View).performClick() } == true
        }
        var cards = emptyList<ProfileCardView>()
        AppLink.idleUntil {
            // Only shown cards count, so cards in the hidden Posts tab are left out.
            cards = AppLink.views(search!!.requireView()).filterIsInstance<ProfileCardView>().filter { it.isShown }
            cards.isNotEmpty()
        }
        // Exactly one user matches the word, and that card must show the expected name.
        assertEquals(1, cards.size)
        assertTrue("the card shows ${AppLink.texts(cards[0])}", AppLink.texts(cards[0]).any { it.contains("Asha Verma") })
    }
}
