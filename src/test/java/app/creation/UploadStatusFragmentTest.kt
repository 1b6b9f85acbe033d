/*
 * Drives the post composer through CreationDriver against the test backend, with background
 * posting switched off in remote config, then checks what the upload status sheet shows and what
 * the backend stored. The first test stops the server so the post fails, restarts it on the same
 * port with the same store, and taps the sheet's button to send the post again. The second test
 * picks an image through the picker dialog and a faked system picker result, then compares the
 * stored bytes with the file. Each step waits on the paused main looper with idleUntil before it
 * reads any state, and tearDown calls CreationDriver.finish and then resetAppState after every
 * test.
 */
package app.creation

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.share.getStoragePermissions
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.creation.CreationDriver
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.media.picker.PickerDialog
import com.android.zero.resetAppState
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

/** With background posting off, the composer's post runs in the upload status sheet: a failure offers Try again, and a post that is up opens its page (to boost it). */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UploadStatusFragmentTest : BackendTest() {
    @After
    fun tearDown() {
        // Runs after every test, whether it passed or failed.
        CreationDriver.finish()
        resetAppState()
    }

    @Test
    fun aForegroundPostThatFailedIsSentByTryAgainThenItsPageOpens() {
        // Opens the create-post deep link and idles until the composer fragment is attached,
        // because the lookup with single() below needs it to exist.
        val home = CreationDriver.launch("myapp://create_post")
        CreationDriver.idleUntil("the composer") { home.supportFragmentManager.fragments.any { it is PostFragmentV2 } }
        CreationDriver.logIn(server)
        // Sets the flag as a Firebase Remote Config default, so the post runs in the foreground
        // and its outcome appears in the status sheet.
        FirebaseApp.getInstance().get(RemoteConfigComponent::class.java).getDefault()
            .setDefaultsAsync(mapOf<String, Any>("create_post_on_background" to false))
        // single() fails the test if no composer is attached or if more than one is.
        val composer = home.supportFragmentManager.fragments.filterIsInstance<PostFragmentV2>().single()
        composer.binding.captionText.setText("The school gate is broken")
        // Stopping the server before the tap makes the post request fail, and that failure is what
        // puts the sheet into the state awaited below.
        server.stop()
        composer.binding.postButton.performClick()
        // The share button being shown marks the sheet's failure state; its text is asserted
        // further down.
        CreationDriver.idleUntil("the failure in the status sheet") {
            home.supportFragmentManager.fragments.filterIsInstance<UploadStatusFragment>().any { it.binding.shareButton.isShown }
        }
        val sheet = home.supportFragmentManager.fragments.filterIsInstance<UploadStatusFragment>().single()
        // Waits for layout first, because the views' heights are 0 until then and the screen
        // positions below would be meaningless.
        CreationDriver.idleUntil("the sheet laid out") { sheet.binding.shareButton.height > 0 }
        // The window's bottom is the sheet root's on-screen top plus its height; for example, a
        // root at y=0 with a height of 1920 gives 1920.
        val window = IntArray(2).also { sheet.requireView().getLocationOnScreen(it) }[1] + sheet.requireView().height
        val bottom = IntArray(2).also { sheet.binding.bottomSheetLayout.getLocationOnScreen(it) }[1] + sheet.binding.bottomSheetLayout.height
        // The layout's bottom is computed the same way, and the two are equal only when the sheet
        // ends at the bottom edge of its window.
        assertEquals("the sheet sits at the bottom", window, bottom)
        assertEquals("Post failed, please try again", sheet.binding.shareText.text.toString())

        // A new server on the old port and with the old store, so the app's requests still reach
        // it and the data from before the stop is kept; the field is reassigned so that later
        // lines read the live server.
        server = backend.BackendServer(server.port, server.store).start()
        // In the failure state the share button sends the post again.
        sheet.binding.shareButton.performClick()
        CreationDriver.idleUntil("the new post's page") { home.supportFragmentManager.fragments.any { it is BoostFragment } }
        // single() also proves the retry created exactly one post with this caption, not a
        // duplicate.
        val post = server.store.posts.single { it.get("title").asString == "The school gate is broken" }
        // The boost page must receive that post's id in its arguments under postId.
        assertEquals(post.get("id").asString, home.supportFragmentManager.fragments.filterIsInstance<BoostFragment>().single().arguments?.getString("postId"))
        // The status sheet is dismissed once the boost page opens.
        assertTrue(home.supportFragmentManager.fragments.none { it is UploadStatusFragment })
    }

    @Test
    fun aForegroundImagePostToGoogleStorageIsPostedWithTheStoredImage() {
        val home = CreationDriver.launch("myapp://create_post")
        CreationDriver.idleUntil("the composer") { home.supportFragmentManager.fragments.any { it is PostFragmentV2 } }
        CreationDriver.logIn(server)
        // Turns background posting off and sets the upload_storage key before the post is made.
        AppLink.remoteConfig(mapOf("create_post_on_background" to false, "upload_storage" to "GC"))
        val composer = home.supportFragmentManager.fragments.filterIsInstance<PostFragmentV2>().single()
        // Grants the storage permissions up front, so the gallery opens without a permission
        // prompt.
        shadowOf(CreationDriver.app).grantPermissions(*getStoragePermissions())
        // The first item of commentsList opens the media picker dialog.
        composer.binding.commentsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Returns null until the dialog, its first child RecyclerView and that list's first row
        // all exist, and the wait below polls for exactly that.
        fun galleryRow() = home.supportFragmentManager.fragments.filterIsInstance<PickerDialog>().singleOrNull()?.view
            ?.let { ((it as ViewGroup).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView }
        CreationDriver.idleUntil("the picker's gallery row") { galleryRow() != null }
        galleryRow()!!.performClick()
        // Robolectric records started activities instead of running them; peek leaves the request
        // queued so that nextStartedActivityForResult can take it below.
        CreationDriver.idleUntil("the system picker") { shadowOf(home).peekNextStartedActivityForResult() != null }
        val image = File(CreationDriver.app.cacheDir, "gate.png")
        // Writes a 40×30 PNG into the cache directory to serve as the picked image.
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Delivers RESULT_OK, with the file's Uri as data, to the request the picker started.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // Waits until the composer's adapter holds exactly that one path.
        CreationDriver.idleUntil("the image in the composer") { composer.mediaAdapter.paths == listOf(image.path) }
        composer.binding.captionText.setText("The school gate is rusted")
        composer.binding.postButton.performClick()
        // Polls the backend store, because the upload and the post finish asynchronously.
        CreationDriver.idleUntil("the post") { server.store.posts.any { it.get("title").asString == "The school gate is rusted" } }
        // The post must carry exactly one media item, and the url is read from it.
        val url = server.store.posts.single { it.get("title").asString == "The school gate is rusted" }
            .getAsJsonArray("media").single().asJsonObject.get("url").asString
        // The storage key is derived from the url: a url of output/x.png is looked up as
        // storage/hb-media/input/x.png, and its bytes must equal the file written above.
        assertArrayEquals(url, image.readBytes(), server.store.media["storage/hb-media/input/" + url.removePrefix("output/")])
    }
}
