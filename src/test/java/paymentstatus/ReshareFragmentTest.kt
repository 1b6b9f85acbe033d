/*
 * Drives the home screen under a paused looper against the test backend and checks what reposting
 * from the viral page's share sheet stores there. Both tests go through openReshareSheet, then
 * click inside the sheet's dialog and poll server.store.posts until a post with a parentPostId
 * appears. The signed-in case checks the author and the share offer that follows. The guest case
 * writes a user name to preferences before the sheet opens, adds a caption, and checks the title
 * and the guest's uid.
 */
package paymentstatus

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.share.UserPrefs
import com.android.zero.AppSession
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.profile.ScreenTestHelpers.typeText
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode
import payment.clickText
import payment.composeTexts
import payment.windows

/** The viral page's share sheet reposts the post: the backend stores the repost, and the sheet offers to share it. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReshareFragmentTest : BackendTest() {
    /**
     * Every test signs in or writes preferences, so app state is reset after each one.
     */
    @After
    fun tearDown() = resetAppState()

    /** The viral page's share button, then "Repost" on the share sheet: the reshare sheet it opens. */
    private fun openReshareSheet(home: HomeActivity): ReshareFragment {
        // The pager is searched for anywhere under the decor view; the !! fails the test at once
        // if there is none.
        val pager = AppSession.find(home.window.decorView, ViewPager2::class.java)!!
        // Page 1 is taken as the viral page; passing false switches without a scroll animation.
        pager.setCurrentItem(1, false)
        var share: View? = null
        // findViewById can return a view that is laid out but hidden, so isShown is checked too;
        // also keeps the found button for the click.
        assertTrue("no viral page", AppLink.idleUntil { home.window.decorView.findViewById<View>(R.id.androidShare)?.takeIf { it.isShown }.also { share = it } != null })
        share!!.performClick()
        // The share sheet is searched for in every window, and clickText's result ends the polling
        // once "Repost" was clicked.
        assertTrue("no share sheet", AppLink.idleUntil { windows().any { clickText(it, "Repost") } })
        var reshare: ReshareFragment? = null
        // The sheet is found by the "Reshare" tag; as? yields null for another fragment type, so
        // polling goes on.
        assertTrue("no reshare sheet", AppLink.idleUntil { (home.supportFragmentManager.findFragmentByTag("Reshare") as? ReshareFragment).also { reshare = it } != null })
        return reshare!!
    }

    @Test
    fun repostFromTheShareSheet() {
        AppLink.signIn("u-meena")
        val home = AppLink.open(null)
        val reshare = openReshareSheet(home)
        // The sheet is a dialog, so its views sit under the dialog's own window, not under home's
        // decor view.
        assertTrue(AppLink.idleUntil { clickText(reshare.dialog!!.window!!.decorView, "Repost") })
        assertTrue("no repost stored", AppLink.idleUntil { server.store.posts.any { it.get("parentPostId") != null } })
        // last() takes the newest stored post as the repost found above.
        val repost = server.store.posts.last()
        assertEquals("u-meena", repost.get("userId").asString)
        // The repost's parent must be the post the sheet was opened for.
        assertEquals(reshare.widgetViewConfig.id, repost.get("parentPostId").asString)
        // Both texts must be found in the same window.
        assertTrue("no share offer", AppLink.idleUntil { windows().any { "Re-shared successfully" in composeTexts(it) && "WhatsApp" in composeTexts(it) } })
    }

    @Test
    fun aNamedGuestsRepostWithACaptionIsStored() {
        // A guest (not logged in) whose name is already known: no name dialog is needed.
        val home = AppLink.open(null)
        // commit writes synchronously, so the name is stored before the sheet opens.
        home.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE).edit().putString("USER_NAME", "Tester").commit()
        val reshare = openReshareSheet(home)
        // A lambda, so each poll reads the dialog's window as it is at that moment.
        val sheet = { reshare.dialog!!.window!!.decorView }
        assertTrue("no repost with comment", AppLink.idleUntil { clickText(sheet(), "Repost with comment") })
        assertTrue("no caption field", AppLink.idleUntil { typeText(sheet(), "Worth a read") })
        assertTrue(AppLink.idleUntil { clickText(sheet(), "Repost") })
        assertTrue("no repost stored", AppLink.idleUntil { server.store.posts.any { it.get("parentPostId") != null } })
        val repost = server.store.posts.last()
        // The caption is stored as the repost's title.
        assertEquals("Worth a read", repost.get("title").asString)
        assertEquals(UserPrefs.getUid(home), repost.get("userId").asString)
        assertEquals(reshare.widgetViewConfig.id, repost.get("parentPostId").asString)
    }
}
