/*
 * Opens Home with no link, constructs OpenBottomSheetAction, advances the paused main looper by
 * one second and checks that a visible ComplaintFragment is attached to Home's fragment manager.
 */
package app.feed.ui

import android.os.Looper
import app.feed.story.OpenBottomSheetAction
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** OpenBottomSheetAction opens the complaint screen over Home: the feed sheet over the complaint creation UI. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ComplaintFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun openBottomSheetActionShowsTheComplaintScreen() {
        val home = AppLink.open(null)
        // The instance is not kept; constructing it alone is what the test relies on.
        OpenBottomSheetAction()
        // idleFor also runs tasks posted with delays of up to one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(home.supportFragmentManager.fragments.any { it is ComplaintFragment && it.isVisible })
    }
}
