package bottomsheet

import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.creation.CreationDriver
import com.android.zero.creation.CreationDriver.text
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The creation sheet (Home's "Speak"): its options, and "Create post" opening the composer. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AppBottomSheetFragmentTest : BackendTest() {
    @After
    fun tearDown() {
        CreationDriver.finish()
        resetAppState()
    }

    @Test
    fun createPostOpensTheComposer() {
        val home = CreationDriver.launch("myapp://create_post_bottom")
        CreationDriver.idleUntil("the creation sheet") { home.supportFragmentManager.fragments.any { it is AppBottomSheetFragment } }
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<AppBottomSheetFragment>().single()
        val window = sheet.dialog!!.window!!.decorView
        CreationDriver.idleUntil("the sheet's options") { CreationDriver.composeNodes(window).any { it.text().contains("Create post") } }
        val shown = CreationDriver.composeNodes(window).map { it.text() }
        assertTrue("the sheet shows $shown", listOf("Create ad", "AI selfie").all { o -> shown.any { it.contains(o) } })

        CreationDriver.clickText(window, "Create post")
        CreationDriver.idleUntil("the composer") { home.supportFragmentManager.fragments.any { it is PostFragmentV2 && it.isVisible } }
        assertTrue("the sheet stays open", home.supportFragmentManager.fragments.none { it is AppBottomSheetFragment })
    }
}
