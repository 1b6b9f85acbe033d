package app.creation

import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.creation.CreationDriver
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.resetAppState
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** With background posting off, the composer's post runs in the upload status sheet: a failure offers Try again, and a post that is up opens its page (to boost it). */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UploadStatusFragmentTest : BackendTest() {
    @After
    fun tearDown() {
        CreationDriver.finish()
        resetAppState()
    }

    @Test
    fun aForegroundPostThatFailedIsSentByTryAgainThenItsPageOpens() {
        val home = CreationDriver.launch("myapp://create_post")
        CreationDriver.idleUntil("the composer") { home.supportFragmentManager.fragments.any { it is PostFragmentV2 } }
        CreationDriver.logIn(server)
        FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).getDefault()
            .setDefaultsAsync(mapOf<String, Any>("create_post_on_background" to false))
        val composer = home.supportFragmentManager.fragments.filterIsInstance<PostFragmentV2>().single()
        composer.binding.captionText.setText("The school gate is broken")
        server.stop()
        composer.binding.postButton.performClick()
        CreationDriver.idleUntil("the failure in the status sheet") {
            home.supportFragmentManager.fragments.filterIsInstance<UploadStatusFragment>().any { it.binding.shareButton.isShown }
        }
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<UploadStatusFragment>().single()
        CreationDriver.idleUntil("the sheet laid out") { sheet.binding.shareButton.height > 0 }
        val window = IntArray(2).also { sheet.requireView().getLocationOnScreen(it) }[1] + sheet.requireView().height
        val bottom = IntArray(2).also { sheet.binding.bottomSheetLayout.getLocationOnScreen(it) }[1] + sheet.binding.bottomSheetLayout.height
        assertEquals("the sheet sits at the bottom", window, bottom)
        assertEquals("Post failed, please try again", sheet.binding.shareText.text.toString())

        server = backend.BackendServer(server.port, server.store).start()
        sheet.binding.shareButton.performClick()
        CreationDriver.idleUntil("the new post's page") { home.supportFragmentManager.fragments.any { it is BoostFragment } }
        val post = server.store.posts.single { it.get("title").asString == "The school gate is broken" }
        assertEquals(post.get("id").asString, home.supportFragmentManager.fragments.filterIsInstance<BoostFragment>().single().arguments?.getString("postId"))
        assertTrue(home.supportFragmentManager.fragments.none { it is UploadStatusFragment })
    }
}
