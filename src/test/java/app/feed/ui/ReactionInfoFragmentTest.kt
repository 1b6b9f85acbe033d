/*
 * Adds two likes to post-1 in the backend store, opens the home feed, taps the first post card's
 * like count and compares the names listed in the visible ReactionInfoFragment with the two users'
 * names in the store, in the order they liked. The finally block removes both likes, so the shared
 * store is left as it was.
 */
package app.feed.ui

import app.feed.actions.MediaPostWidgetView
import app.permission.FeedLinksTest.Companion.waitFor
import com.android.zero.AppLink
import com.android.zero.AppSession.Companion.find
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** A post's like count opens the sheet of the users who liked it. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReactionInfoFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun likeCountListsThePostsLikers() {
        server.store.react("post-1", "u-ravi", true)
        server.store.react("post-1", "u-meena", true)
        try {
            val home = AppLink.open("myapp://home_feed/?id=1")
            // waitFor polls until the list is non-empty, that is, until find locates a
            // MediaPostWidgetView under the decor view.
            val card = waitFor { listOfNotNull(find(home.window.decorView, MediaPostWidgetView::class.java)) }.first()
            card.binding.storyInfo.binding.likeCountText.performClick()
            // Stays null until the visible sheet's list holds exactly two users, so a partly
            // loaded list keeps the wait going.
            val listed = waitFor {
                home.supportFragmentManager.fragments.filterIsInstance<ReactionInfoFragment>().firstOrNull { it.isVisible }
                    ?.users?.takeIf { it.size == 2 }?.map { it.name }
            }
            // The names are looked up in the backend store, and the expected order is the order of
            // the react calls.
            assertEquals(listOf("u-ravi", "u-meena").map { server.store.users[it]!!.get("name").asString }, listed)
        } finally {
            server.store.react("post-1", "u-ravi", false)
            server.store.react("post-1", "u-meena", false)
        }
    }
}
