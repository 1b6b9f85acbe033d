/*
 * Drives the post composer and UploadService end to end against a local BackendServer. The server
 * runs on the port taken from the api.base.url system property. Helpers open a signed-in composer,
 * type and post a caption, pick an image through PickerDialog and a faked system-picker result,
 * and read results from the server's store and the last notification. The tests cover a two-post
 * run, a failed upload retried from its notification, a failure discarded from Home's status card,
 * a stored draft posted when Home starts, and client-side image resizing.
 */
package com.android.zero.upload

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.permission.DeepLinkHandler
import app.permission.FeedLinksTest.Companion.postIds
import android.content.DialogInterface
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.creation.CreationDriver
import com.android.zero.creation.models.StoryRequest
import com.android.zero.creation.ui.PostFragmentV2
import com.android.zero.database.ShuruRoomDB
import com.android.zero.database.models.StoryRequestEntity
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.media.picker.PickerDialog
import com.android.zero.resetAppState
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog
import kotlinx.coroutines.runBlocking
import java.io.File
import java.net.URL

/**
 * Posting in the background: the composer hands the post to UploadService, which uploads its media to S3 (the backend
 * replacement), creates the post (POST /v1/post), tells the outcome in a notification and then posts the queued drafts.
 */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class UploadServiceTest {
    private val port = System.getProperty("api.base.url")!!.substringAfterLast(':').toInt()
    /**
     * The property is lateinit and var because the retry test stops this server and replaces it
     * with a new one on the same port and store.
     */
    private lateinit var server: backend.BackendServer

    @Before
    fun startBackend() {
        server = backend.BackendServer(port).start()
    }

    @After
    fun tearDown() {
        CreationDriver.finish()
        server.stop()
        resetAppState()
    }

    /**
     * Waits until a PostFragmentV2 exists, then logs in against the server and calls runServices
     * for UploadService. It returns the hosting activity, not the composer fragment.
     */
    private fun signedInComposer(): FragmentActivity {
        val home = CreationDriver.launch("myapp://create_post")
        CreationDriver.idleUntil("the composer") { home.supportFragmentManager.fragments.any { it is PostFragmentV2 } }
        CreationDriver.logIn(server)
        CreationDriver.runServices(UploadService::class.java)
        return home
    }

    /**
     * last() takes the most recently added composer, since the first test opens a second one while
     * the first may still be in the manager; it throws if there is none.
     */
    private fun composer(home: FragmentActivity) = home.supportFragmentManager.fragments.filterIsInstance<PostFragmentV2>().last()

    private fun post(home: FragmentActivity, caption: String) {
        val composer = composer(home)
        composer.binding.captionText.setText(caption)
        composer.binding.postButton.performClick()
        CreationDriver.idle()
    }

    /**
     * Matches on title and takes the first stored post with it; null means the server has not
     * received such a post.
     */
    private fun posted(title: String): JsonObject? = server.store.posts.firstOrNull { it.get("title").asString == title }

    /**
     * Reads the android.title extra of the last notification the shadow lists, or returns null
     * when none has been posted.
     */
    private fun lastNotificationTitle(): String? =
        shadowOf(CreationDriver.app.getSystemService(NotificationManager::class.java)).allNotifications.lastOrNull()
            ?.extras?.getCharSequence("android.title")?.toString()

    /** Picks an image through the composer's Gallery option and the system picker. */
    private fun pickImage(home: FragmentActivity): File {
        shadowOf(CreationDriver.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        val composer = composer(home)
        // Adapter position 0 of commentsList is the Gallery option that opens PickerDialog.
        composer.binding.commentsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        CreationDriver.idleUntil("the picker's gallery row") { pickerRow(home) != null }
        pickerRow(home)!!.performClick()
        CreationDriver.idleUntil("the system picker") { shadowOf(home).peekNextStartedActivityForResult() != null }
        val image = File(CreationDriver.app.cacheDir, "flood.png")
        // A 40x30 blue PNG is written so the uploaded bytes can later be compared byte for byte
        // with what the server serves.
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // receiveResult returns the picker's own request intent with RESULT_OK and a file URI, as
        // if the user had chosen this file.
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The wait ends only when the adapter holds exactly this one path.
        CreationDriver.idleUntil("the image in the composer") { composer.mediaAdapter.paths == listOf(image.path) }
        return image
    }

    /**
     * Takes the single PickerDialog, treats its root as a ViewGroup whose first child is a
     * RecyclerView, and returns the item at position 0. It returns null while there is no dialog,
     * more than one dialog, or an unbound row.
     */
    private fun pickerRow(home: FragmentActivity): View? =
        home.supportFragmentManager.fragments.filterIsInstance<PickerDialog>().singleOrNull()?.view?.let { it as ViewGroup }
            ?.let { (it.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView }

    @Test
    fun aTextAndAnImagePostInOneRunAreSentAndHomeListsThemFirst() {
        val home = signedInComposer()
        post(home, "The street light on Lane 4 is out")
        // Before the second post, the first must be under way: the wait ends once the service runs
        // or that post has already reached the server.
        CreationDriver.idleUntil("the upload service") { UploadService.isRunning || posted("The street light on Lane 4 is out") != null }
        // Reopening create_post adds a new composer; the wait picks the resumed one with an empty
        // caption, which rules out the first.
        DeepLinkHandler.handleDeepLink("/create_post")
        CreationDriver.idleUntil("a new composer") { home.supportFragmentManager.fragments.filterIsInstance<PostFragmentV2>().any { it.isResumed && it.binding.captionText.text.isEmpty() } }
        val image = pickImage(home)
        post(home, "Water logging near the bus stop")
        CreationDriver.idleUntil("both posts, and the service's end") {
            posted("The street light on Lane 4 is out") != null && posted("Water logging near the bus stop") != null && !UploadService.isRunning
        }
        // The text-only post must carry this exact pair in its lonLat array, in this order.
        assertEquals(listOf(77.2303, 28.6506), posted("The street light on Lane 4 is out")!!.getAsJsonArray("lonLat").map { it.asDouble })
        assertEquals("Post uploaded", lastNotificationTitle())
        val media = posted("Water logging near the bus stop")!!.getAsJsonArray("media").single().asJsonObject
        assertEquals("IMAGE", media.get("ty").asString)
        val url = media.get("url").asString
        // The url is a path on the test server; fetching server.baseUrl plus that path must return
        // the picked file's exact bytes.
        assertTrue(url, url.startsWith("/media/hb-media/input/"))
        assertArrayEquals(image.readBytes(), URL(server.baseUrl + url).readBytes())

        // Home's tab tapped again at the top of its feed refreshes it: the new posts come first.
        val ids = listOf("Water logging near the bus stop", "The street light on Lane 4 is out").map { posted(it)!!.get("id").asString }
        // Home's tab is tapped only after every composer has left the fragment manager.
        CreationDriver.idleUntil("the composer closed") { home.supportFragmentManager.fragments.none { it is PostFragmentV2 } }
        home.findViewById<View>(R.id.navigation_list).performClick()
        CreationDriver.idleUntil("the home feed listing both posts first") {
            // postIds reads the feed's post ids; the first two must equal ids, that is, the image
            // post and then the text post.
            home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>().firstOrNull { it.isVisible }
                ?.let { postIds(it.binding.feedRecycleView).take(2) } == ids
        }
    }

    @Test
    fun aFailedUploadIsSentWhenRetryIsTapped() {
        val home = signedInComposer()
        pickImage(home)
        // With the server stopped before the post, the upload fails and the notification offers
        // Retry.
        server.stop()
        post(home, "Broken bench in the park")
        CreationDriver.idleUntil("the failure notice") { lastNotificationTitle() == "Upload failed" }
        assertFalse(server.store.posts.any { it.get("title").asString == "Broken bench in the park" })

        // The new server reuses the old store on the same port, so the retry reaches the same URL
        // and earlier data is kept.
        server = backend.BackendServer(port, server.store).start()
        val notification = shadowOf(CreationDriver.app.getSystemService(NotificationManager::class.java)).allNotifications.last()
        // single throws unless exactly one action is titled Retry; send() fires its PendingIntent
        // as a tap would.
        notification.actions.single { it.title == "Retry" }.actionIntent.send()
        CreationDriver.idleUntil("the post and its notice") { posted("Broken bench in the park") != null && lastNotificationTitle() == "Post uploaded" }
    }

    @Test
    fun aFailedUploadDiscardedFromHomesCardLeavesNoDraft() {
        val home = signedInComposer()
        pickImage(home)
        server.stop()
        post(home, "Open manhole on Ring Road")
        // The status card lives in HomeActivity's binding, so the cast fails if the launched
        // activity is of another type.
        val card = (home as HomeActivity).binding.statusView.binding
        CreationDriver.idleUntil("the card's Retry and Discard") { card.retryIcon.isShown && card.deleteIcon.isShown }
        assertEquals("Failed to upload", card.statusMessage.text.toString())
        card.deleteIcon.performClick()
        CreationDriver.idleUntil("the discard question") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The positive button of the latest dialog confirms the discard.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        CreationDriver.idleUntil("the service's end and the card hidden") { !UploadService.isRunning && !home.binding.statusView.isShown }
        // After the discard, the Room database must hold no draft row.
        assertNull(runBlocking { ShuruRoomDB.getDatabase(CreationDriver.app).getStoryRequestDao().getLatestDraftStoryRequestByDraftStatus() })
    }

    @Test
    fun aDraftLeftByAnEarlierRunIsPostedWhenHomeStarts() {
        val dao = ShuruRoomDB.getDatabase(CreationDriver.app).getStoryRequestDao()
        // The draft has a location, no media and a caption, and is stored as "draft-1" straight
        // into Room before Home starts.
        val draft = StoryRequest(false, null, null, null, StoryRequest.Loc("Chandni Chowk", mutableListOf(77.2303, 28.6506)),
            mutableListOf(), "Stray dogs near the school", "", null)
        runBlocking { dao.insert(StoryRequestEntity.storyRequestToEntity(draft, "draft-1")) }
        // runServices is called before the launch so the service started for the draft is run.
        CreationDriver.runServices(UploadService::class.java)
        CreationDriver.launch("myapp://home")
        CreationDriver.idleUntil("the draft's post, and the service's end") { posted("Stray dogs near the school") != null && !UploadService.isRunning }
        assertNull(runBlocking { dao.getLatestDraftStoryRequestByDraftStatus() })
    }

    /** Each item takes the shared ffmpeg flag in turn; the next one must find it released, not skip processing. */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun everyImageOfAPostIsProcessedWhenClientProcessingIsOn() {
        // Remote config turns client processing on with a 1000x1000 image target.
        AppLink.remoteConfig(mapOf("client_media_processing" to
            """{"enabled": true, "s3Config": {"region": "ap-south-1", "bucketName": "hb-media"}, "image": {"params": {"width": 1000, "height": 1000}}}"""))
        val images = (1..3).map { i ->
            File(CreationDriver.app.cacheDir, "pothole$i.png").apply {
                // Each picture is 2000x1500, wider than the target, so each must come back
                // resized.
                outputStream().use { Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        val request = StoryRequest(false, null, null, null, StoryRequest.Loc("Chandni Chowk", mutableListOf(77.2303, 28.6506)),
            images.map { StoryRequest.MediaItem(false, null, null, StoryRequest.FileType.IMAGE, it.path, null, storage = null) }.toMutableList(),
            "Potholes all along the market road", "", null)
        CreationDriver.runServices(UploadService::class.java)
        val home = CreationDriver.launch("myapp://home")
        // idle(1000) lets Home settle before uploadPost is called on it directly, without the
        // composer.
        CreationDriver.idle(1000)
        (home as BaseActivity).uploadPost(request)
        CreationDriver.idleUntil("the post, and the service's end") { posted("Potholes all along the market road") != null && !UploadService.isRunning }
        val widths = posted("Potholes all along the market road")!!.getAsJsonArray("media").map { media ->
            val bytes = URL(server.baseUrl + media.asJsonObject.get("url").asString).readBytes()
            // inJustDecodeBounds decodes only the header, so outWidth gives the width without
            // loading pixels; a 2000x1500 image fitted into 1000x1000 reads back 1000 wide.
            BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeByteArray(bytes, 0, bytes.size, it) }.outWidth
        }
        // An item still 2000 wide would mean it skipped processing.
        assertEquals(listOf(1000, 1000, 1000), widths)
    }
}
