/*
 * Runs two tests of the notifications screen against the test backend. The first seeds a comment
 * and a follow in the server's store and signs in as the post owner. It then opens the
 * notifications link, reads the rendered texts of NotificationsFragment, and scrolls its list to
 * the end to find the follow entry. The second opens a post link as a guest, brings the header
 * back through a like, taps the bell and checks the create-account prompt's texts.
 */
package com.android.zero.ui.notifications

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The notifications link lists what other users did on the signed-in user's posts, and who follows them; Home's bell, once a like brings the header back, shows a guest the create-account prompt. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NotificationsFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun linkListsTheUsersNotifications() {
        server.store.addComment("post-1", "u-ravi", "Prices were lower last week too")
        server.store.follows.getOrPut("u-meena") { LinkedHashSet() }.add("u-asha")
        AppLink.signIn("u-asha")
        val home = AppLink.open("myapp://notifications")
        var shown = emptyList<String>()
        // The texts are read again on each pass because the fragment and its list fill in
        // asynchronously; shown keeps the last read for the assertion message.
        AppLink.idleUntil {
            val fragment = home.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().firstOrNull()
            shown = fragment?.view?.let { AppLink.texts(it) }.orEmpty()
            shown.any { it.contains("Prices were lower") }
        }
        assertTrue("the notifications screen shows $shown", shown.contains("Ravi Kumar commented on your post"))
        // The follow (undated) comes last: the list is scrolled to its end.
        AppLink.idleUntil {
            val list = home.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().first().requireView()
                .let { AppLink.views(it) }.filterIsInstance<RecyclerView>().first()
            // Scrolling to itemCount - 1 makes the RecyclerView bind its last row, which only then
            // shows up in the collected texts; with 5 items it scrolls to position 4.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            shown = AppLink.texts(list)
            shown.any { it.endsWith("started following you") }
        }
        assertTrue("the notifications screen shows $shown", shown.contains("Meena Das started following you"))
    }

    @Test
    fun homeHeaderBellShowsAGuestTheCreateAccountPrompt() {
        val home = AppLink.open("myapp://home_feed/?id=post-1")
        AppLink.headerBackAfterLike(home).binding.notificationLayout.performClick()
        var prompt: View? = null
        AppLink.idleUntil {
            prompt = home.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().firstOrNull()
                ?.view?.findViewById<View>(R.id.createAccountView)?.takeIf { it.isShown }
            prompt != null
        }
        // The prompt must hold exactly two texts, in this order: the create-account message, then
        // the login title.
        assertEquals(listOf(home.getString(R.string.please_create_account), home.getString(R.string.login_title)), AppLink.texts(prompt!!))
    }
}
