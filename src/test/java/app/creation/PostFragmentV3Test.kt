/*
 * A single Robolectric test of the complaint screen against the BackendTest server, driven through
 * CreationDriver. It launches the deep link, signs in without a stored place, and types and sends
 * through Compose semantics actions. It then waits for the success bottom sheet and checks the
 * stored post and its author's name. tearDown lets CreationDriver finish before the app state is
 * reset.
 */
package app.creation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import bottomsheet.AppBottomSheetFragment
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.creation.CreationDriver
import com.android.zero.creation.CreationDriver.text
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The complaint screen (myapp://complain_creation): a signed-in user's complaint is posted under their name and the success sheet follows. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PostFragmentV3Test : BackendTest() {
    @After
    fun tearDown() {
        CreationDriver.finish()
        resetAppState()
    }

    @Test
    fun aComplaintWithoutAStoredPlaceIsPosted() {
        val home = CreationDriver.launch("myapp://complain_creation")
        // withPlace = false signs the user in with no stored place, which is the case the test
        // name describes.
        CreationDriver.logIn(server, "Meera Pillai", withPlace = false)
        assertTrue(home.supportFragmentManager.fragments.any { it is PostFragmentV3 && it.isVisible })
        val screen = home.window.decorView
        // The first node that accepts SetText is taken as the complaint field. Its action sets the
        // text as typing would, without a keyboard.
        val field = CreationDriver.composeNodes(screen).first { it.config.contains(SemanticsActions.SetText) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("No water supply in Block C since morning"))
        // With the looper paused, the text change is processed only when idled, so this runs
        // before the send click.
        CreationDriver.idle()
        // The send button: the last control of the action bar (Gallery, Camera, Text, send).
        CreationDriver.composeNodes(screen).last { it.config.contains(SemanticsActions.OnClick) }.config[SemanticsActions.OnClick].action!!.invoke()

        // The sheet's appearance is the signal that posting finished.
        CreationDriver.idleUntil("the success sheet") { home.supportFragmentManager.fragments.any { it is AppBottomSheetFragment } }
        // single() fails if no post, or more than one, has this title.
        val post = server.store.posts.single { it.get("title").asString == "No water supply in Block C since morning" }
        assertEquals("Meera Pillai", server.store.user(post.get("userId").asString)!!.get("name").asString)
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<AppBottomSheetFragment>().single()
        // The sheet draws in its own dialog window, so its Compose nodes are read from that window
        // rather than the activity's.
        val window = sheet.dialog!!.window!!.decorView
        // The expected text comes from the string resource, so the check follows whatever the
        // resource holds.
        val posted = window.context.getString(com.android.zero.R.string.complaint_posted)
        CreationDriver.idleUntil("the success sheet's text") { CreationDriver.composeNodes(window).any { it.text().contains(posted) } }
    }
}
