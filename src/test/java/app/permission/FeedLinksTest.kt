/*
 * Opens feed, post, discussion, custom-list and short-video deep links on Home, then checks that
 * the matching fragment shows the posts the test backend serves for the same query. Each test gets
 * the Home activity from AppLink.open. It then polls with waitFor, which drives AppLink.idleUntil
 * until a lambda yields a non-empty list. That list is read from a PagingDataAdapter snapshot
 * through items and postIds. The result is compared with ids taken straight from server.store.
 * Paged lists hold only the pages loaded so far, so feed checks compare against just that many
 * leading served ids.
 */
package app.permission

import android.view.View
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.customlist.CustomListFragment
import app.feed.actions.MediaPostWidgetView
import app.feed.actions.StoryCommentView
import app.feed.ui.DiscussionFragment
import app.feed.ui.ImagePreviewFragment
import com.android.zero.AppLink
import com.android.zero.AppSession.Companion.find
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.creation.ui.CloseMediaView
import com.android.zero.feed.domain.data.CommentWidgetViewConfig
import com.android.zero.feed.domain.data.MediaPostWidgetViewConfig
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.resetAppState
import com.android.zero.short_page.ShortPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** Feed and post screens opened by their deep links, as the launcher intent's data, over Home. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FeedLinksTest : BackendTest() {
    /**
     * Runs after every test, so each link is opened on the state resetAppState leaves rather than
     * on the previous test's screens.
     */
    @After
    fun tearDown() = resetAppState()

    @Test
    fun feedLinkListsTheFeedOverHome() {
        val home = AppLink.open("https://www.myapp.example/feed?type=distance")
        // Only a ListFeedFragment whose view sits directly in home_root_view counts, so a feed
        // list hosted elsewhere on Home is not taken for this one.
        val listed = waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>()
                .firstOrNull { (it.view?.parent as? View)?.id == R.id.home_root_view }?.let { postIds(it.binding.feedRecycleView) }
        }
        // The loaded ids must be the first served ids, in order; e.g. 10 listed posts must equal
        // the first 10 ids served for type=distance.
        assertEquals(served(mapOf("type" to "distance")).take(listed.size), listed)
    }

    @Test
    fun homeFeedLinkShowsReadablePostsAndTheirMediaOpensThePreview() {
        val home = AppLink.open("myapp://home_feed/?id=1")
        // listOfNotNull turns a missing card into an empty list, so waitFor keeps idling until a
        // MediaPostWidgetView exists.
        val card = waitFor { listOfNotNull(find(home.window.decorView, MediaPostWidgetView::class.java)) }.first()
        // The card's config id is looked up in the server store; any null here fails the test
        // instead of passing silently.
        val post = server.store.post(card.configVer!!.mediaPostWidgetDataConfig.id!!)!!
        val info = card.binding.storyInfo.binding
        assertEquals(server.store.users[post.get("userId").asString]!!.get("name").asString, info.userName.text.toString())
        // startsWith lets the shown description carry more text after the post's title.
        assertTrue("post text not shown", info.descriptionText.isShown && info.descriptionText.text.startsWith(post.get("title").asString))
        // The media card must be laid out with a real height, and the whole card must be taller
        // than it, so other rows around the media were laid out too.
        assertTrue("the card is not laid out", info.mediaCard.isShown && info.mediaCard.height > 0 && card.height > info.mediaCard.height)

        find(info.mediaView, CloseMediaView::class.java)!!.performClick()
        val pages = waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<ImagePreviewFragment>().filter { it.isVisible }
                .map { it.binding.viewPager.adapter!!.itemCount }
        }
        // Exactly one visible preview is expected, with one pager page per media entry of the
        // post.
        assertEquals(listOf(post.getAsJsonArray("media").size()), pages)
    }

    @Test
    fun postLinkShowsThePostAndItsComments() {
        val home = AppLink.open("https://www.myapp.example/post/post-1?type=comment")
        val shown = waitFor {
            // takeIf waits past the state where only the post itself is listed: the first item is
            // the post, and at least one comment must follow it.
            find(home.window.decorView, StoryCommentView::class.java)?.getRecycleView()?.let { items(it) }?.takeIf { it.size > 1 }
        }
        assertEquals("post-1", (shown.first() as MediaPostWidgetViewConfig).mediaPostWidgetDataConfig.id)
        val served = server.store.commentPage("post-1", 0, server.baseUrl)!!.getAsJsonArray("comments").map { it.asJsonObject.get("text").asString }
        assertTrue("no served comment", served.isNotEmpty())
        // drop(1) skips the post; the remaining items must equal the served first comment page
        // exactly, in order.
        assertEquals(served, shown.drop(1).map { (it as CommentWidgetViewConfig).commentWidgetDataConfig.text })
    }

    @Test
    fun discussionLinkShowsTheTopicAndItsPosts() {
        val home = AppLink.open("myapp://discussion?title=Local&id=local")
        val listed = waitFor {
            // The discussion's feed is a child fragment, so it is found through the
            // DiscussionFragment's own childFragmentManager.
            home.supportFragmentManager.fragments.filterIsInstance<DiscussionFragment>().firstOrNull()?.childFragmentManager
                ?.fragments?.filterIsInstance<ListFeedFragment>()?.firstOrNull()?.let { postIds(it.binding.feedRecycleView) }
        }
        // The discussion id maps to the cat query on the backend: ids served for cat=local are
        // expected.
        assertEquals(served(mapOf("cat" to "local")).take(listed.size), listed)
    }

    @Test
    fun customListLinkShowsItsTitleAndPosts() {
        val home = AppLink.open("myapp://customList?title=Local&feedUrl=v2/feed?type=distance")
        // Two waits: the first for the fragment, the second for its list to hold posts, since the
        // list fills after the fragment is added.
        val list = waitFor { home.supportFragmentManager.fragments.filterIsInstance<CustomListFragment>() }.first()
        val listed = waitFor { postIds(list.binding.customListRV.recyclerView) }
        assertEquals("Local", list.binding.toolbarTitle.text.toString())
        assertEquals(served(mapOf("type" to "distance")).take(listed.size), listed)
    }

    @Test
    fun shortVideoLinkStartsAtThatPost() {
        val home = AppLink.open("myapp://shortVideo?id=post-4")
        val listed = waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<ShortPageFragment>().firstOrNull { it.isVisible }
                ?.let { postIds(it.binding.feedList.recyclerView) }
        }
        // Only the first listed id is checked: the short-video list must begin at the linked post.
        assertEquals("post-4", listed.first())
    }

    /**
     * The ids the test backend returns for the given query, in served order.
     */
    private fun served(params: Map<String, String>) = server.store.feed(params).map { it.get("id").asString }

    companion object {
        /** The items a paged list holds. */
        fun items(list: RecyclerView): List<Any?> = (list.adapter as? PagingDataAdapter<*, *>)?.snapshot()?.items.orEmpty()

        /** The ids of the posts a paged list holds. */
        fun postIds(list: RecyclerView): List<String> =
            items(list).mapNotNull { (it as? MediaPostWidgetViewConfig)?.mediaPostWidgetDataConfig?.id }

        /** Runs the app (as AppLink.idleUntil) until [shown] gives a non-empty list, and hands that back. */
        fun <T> waitFor(shown: () -> List<T>?): List<T> {
            // Keeps the last polled value, so the list that ended the wait can be returned without
            // calling shown again.
            var last: List<T>? = null
            AppLink.idleUntil { last = shown(); !last.isNullOrEmpty() }
            // If the wait ends with last still null or empty, the test fails with an
            // AssertionError naming that value.
            return last?.takeIf { it.isNotEmpty() } ?: throw AssertionError("nothing shown: $last")
        }
    }
}
