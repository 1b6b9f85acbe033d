package app.permission

import android.content.Intent
import app.share.UserPrefs
import com.android.zero.AppTestRunner
import com.android.zero.AppLink
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** Links that the app hands to other apps (browser, store, share sheet): each ends in the intent for them. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OutsideLinksTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    private fun started(link: String): Intent = AppLink.startedBy(link)

    /** No Trusted Web Activity provider here: the live-room page opens in a browser tab, with the session's token, uid and language. */
    @Test
    fun liveRoomLinkOpensTheBrowserWithTheSession() {
        val intent = started("https://www.myapp.example/golive/room1")
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertNull(intent.component)
        val page = intent.data!!
        assertEquals("/golive/room1", page.path)
        assertEquals(UserPrefs.getAuthToken(org.robolectric.RuntimeEnvironment.getApplication()), page.getQueryParameter("token"))
        assertTrue(!page.getQueryParameter("uid").isNullOrEmpty())
        assertEquals("en", page.getQueryParameter("lang"))
    }

    @Test
    fun openOutsideLinkAsksWhichAppOpensIt() {
        val link = "https://example.org/page?open_outside=true"
        val intent = started(link)
        assertEquals(Intent.ACTION_CHOOSER, intent.action)
        val target = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, target.action)
        assertEquals(link, target.dataString)
    }

    @Test
    fun rateUsLinkOpensTheStorePage() {
        val intent = started("myapp://rate-us")
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertTrue(intent.dataString, intent.dataString!!.startsWith("https://play.google.com/store/apps/details?id="))
    }

    /** No WhatsApp here: the invite goes to the share sheet. */
    @Test
    fun inviteLinkSharesTheMessage() {
        val intent = started("myapp://invite?msg=Join&share=wa")
        assertEquals(Intent.ACTION_CHOOSER, intent.action)
        val target = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, target.action)
        assertEquals("Join", target.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** A share link without media shares its text, and its loader goes away. */
    @Test
    fun shareMediaLinkSharesTheText() {
        val home = AppLink.open("myapp://sharemedia?text=hello")
        val intent = AppLink.startedFrom(home) ?: throw AssertionError("nothing shared")
        val target = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: intent
        assertEquals(Intent.ACTION_SEND, target.action)
        assertTrue(target.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("hello"))
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.none { it is app.creation.LoaderBottomSheetFragment } })
    }
}
