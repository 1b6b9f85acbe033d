/*
 * Robolectric tests that run against the BackendTest server and drive the app through deep links
 * with AppLink. Each test signs in "u-ravi" with a stored address, then sends, likes or deletes a
 * comment from a screen. It waits with AppLink.idleUntil on the paused looper, then checks both
 * the server store (served) and what the screen lists. tearDown clears the persisted prefs and
 * resets app state, so no user, address or screen carries over into the next test.
 */
package app.comment

import androidx.paging.PagingDataAdapter
import app.feed.ShortPostView
import app.feed.actions.MediaPostWidgetView
import app.feed.actions.CommentWidgetView
import app.feed.actions.StoryCommentView
import app.share.UserPrefs
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.feed.data.models.geocode.GeocoderDataSet
import com.android.zero.feed.domain.data.CommentWidgetViewConfig
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.resetAppState
import com.android.zero.viewmodels.CommonViewModel
import com.google.android.libraries.maps.model.LatLng
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.fakes.RoboMenuItem

/** A signed-in user who chose a location (or never set one) comments on posts, likes and deletes a comment. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CommentsTest : BackendTest() {
    /**
     * Runs before every test, so each comment is sent by u-ravi with this stored address unless
     * withoutALocation removes it first.
     */
    @Before
    fun signInWithALocation() {
        AppLink.signIn("u-ravi")
        UserPrefs.saveAddress(RuntimeEnvironment.getApplication(), GeocoderDataSet(LatLng(28.65, 77.23)).apply { displayLocation = "Chandni Chowk" })
    }

    @After
    fun tearDown() {
        // commit() writes synchronously, so the prefs are already empty when the location store
        // and app state are reset.
        UserPrefs.getPersistPrefs(RuntimeEnvironment.getApplication()).edit().clear().commit()
        CurrentLocationStore.loadLocationObject()
        resetAppState()
    }

    /** As for a user who never set a location: no stored address. */
    private fun withoutALocation() {
        // Removing the stored key is not enough on its own: CommonViewModel.addressObject is
        // nulled too, so no address remains in memory.
        UserPrefs.getPersistPrefs(RuntimeEnvironment.getApplication()).edit().remove("ADDRESS_DATA").commit()
        CommonViewModel.addressObject = null
        CurrentLocationStore.loadLocationObject()
    }

    /**
     * The server's page 0 of the post's comments, as seen by u-ravi. The !! fails the test if the
     * store has no page for the post. The tests read first() as the comment they just sent.
     */
    private fun served(postId: String) =
        server.store.commentPage(postId, 0, server.baseUrl, "u-ravi")!!.getAsJsonArray("comments").map { it.asJsonObject }

    private fun postPage(postId: String): StoryCommentView {
        // The type=comment link opens the post page. The wait ends only when a shown
        // StoryCommentView lists at least one comment, so typing starts after the list has loaded.
        val home = AppLink.open("https://www.myapp.example/post/$postId?type=comment")
        var page: StoryCommentView? = null
        AppLink.idleUntil {
            page = AppLink.views(home.window.decorView).firstOrNull { it is StoryCommentView && it.isShown } as StoryCommentView?
            page?.let { commentTexts(it).isNotEmpty() } == true
        }
        // idleUntil's result is ignored here, so a page that never appears is reported by this
        // throw.
        return page ?: throw AssertionError("the post page of $postId is not shown")
    }

    /** The comments the post page's list holds. */
    private fun comments(page: StoryCommentView) = ((page.getRecycleView()?.adapter as? PagingDataAdapter<*, *>)?.snapshot()?.items.orEmpty())
        .mapNotNull { (it as? CommentWidgetViewConfig)?.commentWidgetDataConfig }
    /**
     * Texts of the loaded comments, used both as wait conditions and in failure messages.
     */
    private fun commentTexts(page: StoryCommentView) = comments(page).map { it.text }

    /** The comment's view, once the list is scrolled to it (null while the list does not hold it). */
    private fun commentView(page: StoryCommentView, id: String): CommentWidgetView? {
        // indexOfFirst's -1 becomes null, so a caller waiting in idleUntil keeps polling until the
        // comment is loaded.
        val position = comments(page).indexOfFirst { it.id == id }.takeIf { it >= 0 } ?: return null
        // Scrolling lets the RecyclerView bind a view for the row. The lookup below matches by
        // config id, not by position.
        page.getRecycleView()!!.scrollToPosition(position + 1)
        // Gives null while the row is not yet laid out and shown, so the caller retries.
        return AppLink.views(page).filterIsInstance<CommentWidgetView>().firstOrNull { it.isShown && it.config?.commentWidgetDataConfig?.id == id }
    }

    @Test
    fun commentSentFromThePostPageIsStoredAndListed() {
        val page = postPage("post-1")
        page.binding.commentBox.binding.commentET.setText("Lovely lane")
        page.binding.commentBox.binding.sendButton.performClick()
        AppLink.idleUntil { "Lovely lane" in commentTexts(page) }
        // The newest served comment must carry the typed text and u-ravi's user id, which shows
        // the send reached the server under the signed-in user.
        assertEquals("Lovely lane" to "u-ravi", served("post-1").first().let { it.get("text").asString to it.getAsJsonObject("user_data").get("user_id").asString })
        assertTrue("the page shows ${commentTexts(page)}", "Lovely lane" in commentTexts(page))
    }

    @Test
    fun commentFromThePostPageWithoutALocationIsStoredAndListed() {
        // Same flow as the test above, but with no stored address, showing a comment is sent and
        // listed without a location.
        withoutALocation()
        val page = postPage("post-1")
        page.binding.commentBox.binding.commentET.setText("No place set")
        page.binding.commentBox.binding.sendButton.performClick()
        AppLink.idleUntil { "No place set" in commentTexts(page) }
        assertEquals("No place set" to "u-ravi", served("post-1").first().let { it.get("text").asString to it.getAsJsonObject("user_data").get("user_id").asString })
        assertTrue("the page shows ${commentTexts(page)}", "No place set" in commentTexts(page))
    }

    @Test
    fun commentFromAFeedCardsStripIsSentAndShownUnderThePost() {
        // Opens the home feed at post-1 and waits for that post's own card, since other cards may
        // also be shown.
        val home = AppLink.open("myapp://home_feed/?id=post-1")
        var card: MediaPostWidgetView? = null
        AppLink.idleUntil {
            card = AppLink.views(home.window.decorView).firstOrNull { it is MediaPostWidgetView && it.isShown && it.configVer?.mediaPostWidgetDataConfig?.id == "post-1" } as MediaPostWidgetView?
            card != null
        }
        card!!.binding.commentStrip.replyET.setText("Seen it too")
        card!!.binding.commentStrip.postComment.performClick()
        // Waits on the server store rather than the screen, then checks the author and that the
        // card's texts include the comment.
        AppLink.idleUntil { served("post-1").any { it.get("text").asString == "Seen it too" } }
        assertEquals("u-ravi", served("post-1").first { it.get("text").asString == "Seen it too" }.getAsJsonObject("user_data").get("user_id").asString)
        assertTrue("the card shows ${AppLink.texts(card!!)}", AppLink.texts(card!!).any { it.contains("Seen it too") })
    }

    @Test
    fun commentFromTheViralStripIsSent() {
        // Opens post-8 in the short-video screen. Only the server side is checked for this strip.
        val home = AppLink.open("myapp://shortVideo?id=post-8")
        var post: ShortPostView? = null
        AppLink.idleUntil {
            post = AppLink.views(home.window.decorView).firstOrNull { it is ShortPostView && it.isShown } as ShortPostView?
            post != null
        }
        post!!.binding.commentStrip.replyET.setText("Great ride")
        post!!.binding.commentStrip.postComment.performClick()
        AppLink.idleUntil { served("post-8").any { it.get("text").asString == "Great ride" } }
        assertEquals("u-ravi", served("post-8").first { it.get("text").asString == "Great ride" }.getAsJsonObject("user_data").get("user_id").asString)
    }

    @Test
    fun ownCommentIsLikedThenDeleted() {
        // The comment is seeded straight into the store as u-ravi's, so it is his own comment. The
        // !! fails the test if the store returns no id.
        val id = server.store.addComment("post-1", "u-ravi", "Mine to remove")!!
        val page = postPage("post-1")
        // Looks the view up again on each call, since the list may rebind the row to a different
        // view after an update.
        val comment = { commentView(page, id) }
        AppLink.idleUntil { comment() != null }
        comment()!!.binding.upvoteIcon.performClick()
        // The seeded comment has no upvotes, so one click should show a count containing "1".
        AppLink.idleUntil { comment()?.binding?.upvoteCountView?.text?.contains("1") == true }
        val liked = served("post-1").first { it.get("id").asString == id }
        // The server must record exactly one upvote and "upvote" as the current user's vote.
        assertEquals(1 to "upvote", liked.get("upVote").asInt to liked.get("cur").asString)

        // Calls the menu handler directly with a delete item, without opening a popup menu.
        comment()!!.onMenuItemClick(RoboMenuItem(R.id.delete))
        AppLink.idleUntil { comments(page).none { it.id == id } }
        // The deletion must reach both the server store and the page's list.
        assertTrue(served("post-1").none { it.get("id").asString == id })
        assertTrue("the page still lists it", comments(page).none { it.id == id })
    }
}
