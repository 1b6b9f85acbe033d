/*
 * Plants a JPEG in the device's WhatsApp statuses folder, opens the whatsapp_status link through
 * CreationDriver, and answers the folder picker with a tree URI built from the picker's own
 * initial URI. The fragment's viewModel is then polled until it lists the status, and layouts are
 * forced until a clickable "Create post" node appears. Clicking it must add one stored post whose
 * single image media, fetched back from the backend, has the file's exact bytes. Each test starts
 * its own backend, which teardown stops.
 */
package paymentstatus

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.DocumentsContract
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import app.share.UserPrefs
import com.android.zero.AppTestRunner
import com.android.zero.DeviceStorage
import com.android.zero.creation.CreationDriver
import com.android.zero.creation.CreationDriver.text
import com.android.zero.resetAppState
import com.android.zero.startTestBackend
import com.android.zero.upload.UploadService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File
import java.net.URL

/** The WhatsApp status link asks for the statuses folder, lists the statuses in it and posts the chosen one as a media post. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WhatsAppStatusFragmentTest {
    /**
     * Set in startBackend before each test.
     */
    private lateinit var server: backend.BackendServer

    @Before
    fun startBackend() {
        server = startTestBackend()
    }

    @After
    fun tearDown() {
        // Teardown finishes the driver first, then stops this test's server and resets app state.
        CreationDriver.finish()
        server.stop()
        resetAppState()
    }

    @Test
    fun aGrantedStatusIsPostedAsAMediaPost() {
        // Storage is mounted before any file is written under its root.
        DeviceStorage.mount()
        val folder = File(DeviceStorage.root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").apply { mkdirs() }
        File(folder, ".nomedia").createNewFile()
        val status = File(folder, "sunrise.jpg")
        // A 40×30 all-red bitmap saved as JPEG at quality 90; these bytes are compared with the
        // uploaded media at the end.
        status.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }

        val home = CreationDriver.launch("myapp://whatsapp_status")
        CreationDriver.logIn(server)
        CreationDriver.runServices(UploadService::class.java)
        // The first activity started for a result must be the folder picker.
        val picker = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // The user picks the statuses folder that the picker opens at.
        val initial = picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri::class.java)!!
        // Turns the picker's initial document URI into the tree URI a picker returns, using the
        // same authority and document id.
        val tree = DocumentsContract.buildTreeDocumentUri(initial.authority, DocumentsContract.getDocumentId(initial))
        // The result goes straight to the registered launcher, with the read and write grants a
        // picker's result carries.
        home.activityResultRegistry.dispatchResult(picker.requestCode, Activity.RESULT_OK,
            Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
        // single() fails if there is no status fragment or more than one.
        val screen = home.supportFragmentManager.fragments.filterIsInstance<WhatsAppStatusFragment>().single()
        // The folder also holds .nomedia, so matching exactly one name also shows that it is left
        // out of the list.
        CreationDriver.idleUntil("the statuses") { screen.viewModel.statusList.value.map { it.name } == listOf("sunrise.jpg") }

        // The status pager lays its pages out as a frame is drawn, which the host does not do: a layout stands for it.
        CreationDriver.idleUntil("the status shown") {
            (screen.requireView() as ViewGroup).getChildAt(0).requestLayout()
            // Only a node that has a click action and the text "Create post" counts.
            CreationDriver.composeNodes(screen.requireView()).any { it.config.contains(SemanticsActions.OnClick) && it.text() == "Create post" }
        }
        // The post count before the click; the new post is detected by the count growing and then
        // taken as last().
        val seeded = server.store.posts.size
        CreationDriver.clickText(screen.requireView(), "Create post")
        CreationDriver.idleUntil("the post") { server.store.posts.size > seeded }
        val post = server.store.posts.last()
        assertEquals(UserPrefs.getUid(home), post.get("userId").asString)
        // single() requires exactly one media item.
        val media = post.getAsJsonArray("media").single().asJsonObject
        assertEquals("IMAGE", media.get("ty").asString)
        // The media URL is a path on the backend; the served bytes must equal the file's, so the
        // image is uploaded unchanged.
        assertArrayEquals(status.readBytes(), URL(server.baseUrl + media.get("url").asString).readBytes())
    }
}
