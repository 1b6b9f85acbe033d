/*
 * Signs u-asha in, opens Home on a home_feed link for post-1, finds post-1's StoryInfoView card on
 * screen and opens its menu, then hands the delete item straight to the card's menu listener. The
 * test then waits until the visible ListFeedFragment's paged snapshot no longer lists post-1, and
 * checks that the backend store has dropped it.
 */
package com.android.zero.feed.presentation.fragment

import android.view.View
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.feed.domain.data.MediaPostWidgetViewConfig
import com.android.zero.feed.presentation.views.StoryInfoView
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import org.robolectric.fakes.RoboMenuItem

/** The author deletes her own post from its menu in a feed list: the backend drops it and the list no longer holds it. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeletePostTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun authorDeletesHerPostFromTheList() {
        AppLink.signIn("u-asha")
        val home = AppLink.open("myapp://home_feed/?id=post-1")
        var card: StoryInfoView? = null
        // The card is found by walking the window's views, and the walk repeats on each idle until
        // a shown card for post-1 exists.
        AppLink.idleUntil {
            card = AppLink.views(home.window.decorView).firstOrNull { it is StoryInfoView && it.isShown && it.postId() == "post-1" } as StoryInfoView?
            card != null
        }
        card!!.findViewById<View>(R.id.menuOption).performClick()
        // The popup is not driven; a RoboMenuItem with the delete id goes straight to the card's
        // listener.
        card!!.onMenuItemClick(RoboMenuItem(R.id.delete))
        // last picks the topmost visible list when several ListFeedFragments are attached.
        val list = home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>().last { it.isVisible }
        val listed = { list.listAdapter.snapshot().items.mapNotNull { (it as? MediaPostWidgetViewConfig)?.mediaPostWidgetDataConfig?.id } }
        // The list must also be non-empty, so an emptied list mid-reload does not pass the wait.
        AppLink.idleUntil { "post-1" !in listed() && listed().isNotEmpty() }
        assertNull(server.store.post("post-1"))
        assertFalse("the list still holds post-1: ${listed()}", "post-1" in listed())
    }

    /**
     * Reading the config throws on a card that is not yet bound; runCatching turns that into null.
     */
    private fun StoryInfoView.postId() = runCatching { widgetConfig.mediaPostWidgetDataConfig.id }.getOrNull()
}
