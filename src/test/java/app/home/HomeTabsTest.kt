/*
 * Opens Home through AppLink against the BackendTest server and checks the home feed, the viral
 * tab and the footer navigation against what the server's store serves. The looper is paused, so
 * each check goes through waitFor, whose blocks yield nothing until the views or data are there.
 * Views are read straight from the activity's decor view or its fragment manager.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feed.actions.StoryCommentView
import app.permission.FeedLinksTest.Companion.postIds
import app.permission.FeedLinksTest.Companion.waitFor
import app.widgetview.MediaPostCardView
import com.android.zero.AppLink
import com.android.zero.AppSession.Companion.find
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.resetAppState
import com.android.zero.short_page.ShortPageFragment
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** Home's tabs as a user goes through them: the home feed's cards and pages, and the viral and polls tabs from the nav. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeTabsTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun homeCardOpensThePostsPage() {
        val home = AppLink.open(null)
        // The card that gets clicked is the first MediaPostCardView found in Home's view tree.
        val card = waitFor { listOfNotNull(find(home.window.decorView, MediaPostCardView::class.java)) }.first()
        card.performClick()
        val page = waitFor {
            // The opened page's comment view reports its parent id, and that id must match the
            // clicked card's widgetDataConfig id.
            find(home.window.decorView, StoryCommentView::class.java)?.getParentId()?.let { listOf(it) }
        }
        assertEquals(listOf(card.widgetDataConfig!!.id), page)
    }

    @Test
    fun homeFeedPagesThroughAllPosts() {
        // Adds 24 titled posts to the store; the finally block deletes them even when an assertion
        // fails.
        val added = (1..24).map { server.store.addPost(JsonObject().apply { addProperty("title", "Notice $it") }, "u-meena") }
        try {
            val home = AppLink.open(null)
            val list = waitFor { homeList(home)?.let { listOf(it) } }.first()
            // The expected order is the ids of the whole feed that the store serves with no
            // filters.
            val all = server.store.feed(emptyMap()).map { it.get("id").asString }
            val listed = waitFor {
                // Each poll scrolls to the last item loaded so far and yields the listed ids only
                // once as many are listed as the store holds.
                list.scrollToPosition(list.adapter!!.itemCount - 1)
                postIds(list).takeIf { it.size == all.size }
            }
            assertEquals(all, listed)
        } finally {
            added.forEach { server.store.deletePost(it.get("id").asString, null) }
        }
    }

    @Test
    fun viralTabFromTheNavListsTheViralVideos() {
        val home = AppLink.open(null)
        home.findViewById<View>(R.id.navigation_viral).performClick()
        val listed = waitFor {
            // Takes the visible ShortPageFragment and reads the post ids shown in its feed list.
            home.supportFragmentManager.fragments.filterIsInstance<ShortPageFragment>().firstOrNull { it.isVisible }
                ?.let { postIds(it.binding.feedList.recyclerView) }
        }
        // The server's viral video feed; only its first listed.size ids are compared, since the
        // tab may have loaded just part of it.
        val served = server.store.feed(mapOf("cat" to "viral", "ty" to "media_post_video", "visualMediaOnly" to "true"))
        assertEquals(served.map { it.get("id").asString }.take(listed.size), listed)
    }

    @Test
    fun eachFooterItemShowsThePageItNames() {
        val home = AppLink.open(null)
        val pager = home.binding.viewPager
        val adapter = pager.adapter as HomeFragmentPagerAdapter
        // The footer ids are clicked in turn. A page counts as shown once the adapter's cached
        // fragment for that id is resumed and the pager sits at that id's index in tabIds.
        val pages = listOf(R.id.navigation_viral, R.id.peopleTabFragment, R.id.navigation_profile, R.id.navigation_list).map { id ->
            home.findViewById<View>(id).performClick()
            waitFor {
                adapter.fragmentCache[id]?.takeIf { it.isResumed && pager.currentItem == adapter.tabIds.indexOf(id) }
                    ?.let { listOf(it.javaClass.simpleName) }
            }.first()
        }
        // The expected fragment class names, in the order the footer ids were clicked.
        assertEquals(listOf("ShortPageFragment", "WebViewFragment", "ProfileFragment", "ListFeedFragment"), pages)
    }

    /**
     * Returns the visible ListFeedFragment's RecyclerView, or null while none is visible.
     */
    private fun homeList(home: HomeActivity): RecyclerView? =
        home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>().firstOrNull { it.isVisible }?.binding?.feedRecycleView
}
