/*
 * Opens post-8 on the short-video page, taps its share button, picks Download media in the bottom
 * sheet's Compose content and checks the share intent that follows. Each wait's Boolean result is
 * asserted with a label, so a step that never completes fails under its own name instead of on a
 * null further down. App state is reset after the test.
 */
package app.feed.share

import android.content.Intent
import android.net.Uri
import android.view.View
import app.feed.ShortPostView
import bottomsheet.AppBottomSheetFragment
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import payment.clickText
import payment.composeTexts

/** A post's download sheet: "Download media" fetches the video from the backend and shares the saved file. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PostShareHandlerTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun downloadFetchesTheVideoAndSharesTheFile() {
        val home = AppLink.open("myapp://shortVideo?id=post-8")
        var post: ShortPostView? = null
        // Uses the same bound-and-shown check as the short post tests: runCatching treats a view
        // whose config cannot be read yet as not the target.
        assertTrue("post-8 shown", AppLink.idleUntil {
            post = AppLink.views(home.window.decorView).firstOrNull { v ->
                v is ShortPostView && v.isShown && runCatching { v.widgetConfig.mediaPostWidgetDataConfig.id == "post-8" }.getOrDefault(false)
            } as ShortPostView?
            post != null
        })
        post!!.binding.androidShare.performClick()
        var sheet: View? = null
        assertTrue("the download sheet", AppLink.idleUntil {
            // The sheet's texts live under its dialog window's decor view, which stays null until
            // the fragment and its dialog exist.
            sheet = home.supportFragmentManager.fragments.filterIsInstance<AppBottomSheetFragment>().firstOrNull()?.dialog?.window?.decorView
            sheet?.let { "Download media" in composeTexts(it) } == true
        })
        // clickText returns whether a control with that text was found and clicked.
        assertTrue(clickText(sheet!!, "Download media"))

        val app = RuntimeEnvironment.getApplication()
        var chooser: Intent? = null
        // Each nextStartedActivity call takes one entry from the queue, so the loop skips other
        // starts until a chooser arrives.
        assertTrue("a share of the download", AppLink.idleUntil {
            // The storage permission request comes first.
            chooser = shadowOf(app).nextStartedActivity
            chooser?.action == Intent.ACTION_CHOOSER
        })
        val share = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/post/post-8"))
        val file = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The file the content resolver opens must hold exactly the bytes the backend stores for
        // the video.
        assertArrayEquals(server.store.media["street.mp4"], app.contentResolver.openInputStream(file)!!.use { it.readBytes() })
    }
}
