/*
 * Drives the post composer through CreationDriver: each test opens Home on the create_post link,
 * waits until a PostFragmentV2 is attached, then taps its option row, the picker sheet or its
 * buttons and idles the paused main looper until the screen shows the result. Gallery and camera
 * picks are answered by handing results to the shadowed Home activity. The recording is given its
 * bytes by writing straight into the recorder's file. The poll prompt's animation is read through
 * reflection on the frame loop's AnimationHandler. tearDown ends the driver's services and
 * activities and unpauses the Choreographer before it resets the app state.
 */
package com.android.zero.creation.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.creation.CreationDriver
import com.android.zero.media.ShuruCameraActivity
import com.android.zero.media.picker.PickerDialog
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The post composer (myapp://create_post): its screen, media from the gallery and camera, the recorder and the AI poll. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PostFragmentV2Test : BackendTest() {
    @After
    fun tearDown() {
        // JUnit runs this even after a failed test; launch paused the Choreographer and recorded
        // each activity it built, and finish ends them and unpauses it, so skipping it would leave
        // that state for the next test.
        CreationDriver.finish()
        resetAppState()
    }

    /**
     * launch already idles 30 times, but the composer fragment can be attached later, so idleUntil
     * keeps polling, up to 400 idles.
     */
    private fun openComposer(): Pair<Activity, PostFragmentV2> {
        val home = CreationDriver.launch("myapp://create_post")
        CreationDriver.idleUntil("the composer") { home.supportFragmentManager.fragments.any { it is PostFragmentV2 } }
        // single throws if no composer is attached, or if more than one is.
        return home to home.supportFragmentManager.fragments.filterIsInstance<PostFragmentV2>().single()
    }

    /** Taps the composer's option (Gallery, Camera, Record audio) as the user does. */
    private fun tapOption(composer: PostFragmentV2, name: String) {
        val row = composer.binding.commentsList
        // A row matches only if its visible texts are exactly the one name, so a row with any
        // extra text is skipped; first throws if no row matches, and the !! throws for a row that
        // is not laid out.
        val index = (0 until row.adapter!!.itemCount).first { AppLink.texts(row.findViewHolderForAdapterPosition(it)!!.itemView) == listOf(name) }
        row.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        // Each idle advances the looper 100 ms, so five give the tap about half a second to bring
        // up the picker sheet or the recorder.
        repeat(5) { CreationDriver.idle() }
    }

    /** Taps the picker sheet's only row (gallery, or camera first). */
    private fun tapPickerRow(activity: Activity, index: Int = 0) {
        // Exactly one PickerDialog must be attached; its root view's first child is the
        // RecyclerView whose rows are tapped by adapter position.
        val picker = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.filterIsInstance<PickerDialog>().single()
        ((picker.view as ViewGroup).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        repeat(5) { CreationDriver.idle() }
    }

    @Test
    fun composerOpensOverHomeWithCaptionOptionsAndPost() {
        val (_, composer) = openComposer()
        // The background cast below throws unless the composer's root uses a ColorDrawable.
        val root = composer.requireView()
        assertTrue(composer.isVisible)
        assertEquals("the composer is see-through", 255, (root.background as ColorDrawable).alpha)
        val shown = AppLink.texts(root)
        assertTrue("the composer shows $shown", shown.containsAll(listOf("Post", "Gallery", "Camera", "Record audio")))
        assertEquals(root.context.getString(R.string.composer_caption_hint), composer.binding.captionText.hint)
        val caption = IntArray(2).also { composer.binding.captionText.getLocationOnScreen(it) }
        val post = IntArray(2).also { composer.binding.postButton.getLocationOnScreen(it) }
        // getLocationOnScreen fills x then y; with the Post button at y 40 and 48 px tall, the
        // caption's top must be at y 88 or lower.
        assertTrue("the caption is not under the top bar", caption[1] >= post[1] + composer.binding.postButton.height)
    }

    @Test
    fun aGalleryImageShowsAsAThumbnailAndTheCameraOpensForCapture() {
        val (home, composer) = openComposer()
        // All three media-read permissions are granted before the Gallery tap.
        shadowOf(CreationDriver.app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
        tapOption(composer, "Gallery")
        tapPickerRow(home)
        // This pops the pick intent that Home started; receiveResult needs that same intent to
        // route the chosen file back.
        val pick = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val image = File(CreationDriver.app.cacheDir, "market.png")
        // A real 40×30 blue PNG is written, so the picked file exists and decodes.
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // One child means exactly one thumbnail is shown for the picked image.
        CreationDriver.idleUntil("the thumbnail") { composer.binding.repliesList.childCount == 1 }
        assertEquals(listOf(image.path), composer.mediaAdapter.paths)
        assertEquals(View.VISIBLE, composer.binding.repliesList.visibility)

        tapOption(composer, "Camera")
        tapPickerRow(home)
        val camera = shadowOf(home).nextStartedActivityForResult
        assertEquals(ShuruCameraActivity::class.java.name, camera.intent.component!!.className)
        // Robolectric only records started activities, so the camera screen is built by hand from
        // the captured intent.
        val screen = Robolectric.buildActivity(ShuruCameraActivity::class.java, camera.intent).setup().visible().get()
        assertTrue(screen.binding.capture.isShown)
    }

    @Test
    fun aRecordingOfFiveSecondsBecomesThePostsAudio() {
        // Storage is reported as mounted before the composer is opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val (_, composer) = openComposer()
        shadowOf(CreationDriver.app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        tapOption(composer, "Record audio")
        val recorder = composer.audioRecorderView
        assertTrue(recorder.micButton.isShown)
        recorder.micButton.performClick()
        // The host's MediaRecorder writes nothing: the test writes what the microphone would have recorded.
        recorder.viewModel!!.audioFile.writeBytes(ByteArray(2048) { it.toByte() })
        // The loop runs for 5.2 s of wall time; each idle also advances the looper clock 100 ms
        // and sleeps 20 ms, so both clocks pass five seconds before the pause.
        val started = System.currentTimeMillis()
        while (System.currentTimeMillis() - started < 5200) CreationDriver.idle()
        recorder.pauseButton.performClick()
        // mediaPath is set only once the recorder hands its file to the composer after the pause.
        CreationDriver.idleUntil("the recording's preview") { composer.viewModel.mediaPath != null }
        assertEquals(recorder.viewModel!!.audioFile.path, composer.viewModel.mediaPath)
        assertTrue(composer.viewModel.duration >= 5)
        assertTrue(composer.binding.audioPlayer.isShown)
    }

    @Test
    fun theAiPollIsDraftedFromTheCaption() {
        val (_, composer) = openComposer()
        composer.binding.captionText.setText("Should the weekly market move to Sunday or Monday?")
        composer.binding.generatePoll.performClick()
        // Two rows in optionContainer means the drafted poll has arrived with both options.
        CreationDriver.idleUntil("the poll") { composer.binding.optionContainer.childCount == 2 }
        assertTrue(composer.viewModel.isPollEnabled)
        assertEquals("Should the weekly market move to Sunday or Monday?", composer.binding.pollQuestion.text.toString())
        val rows = (0 until 2).map { composer.binding.optionContainer.getChildAt(it).findViewById<android.widget.EditText>(R.id.optionET) }
        // The rows can be attached before they are laid out, so this waits for a non-zero width
        // before checking them.
        CreationDriver.idleUntil("the poll's rows on screen") { (rows + composer.binding.pollQuestion).all { it.isShown && it.width > 0 } }
        assertTrue("the poll's rows are not editable", (rows + composer.binding.pollQuestion).all { it.isEnabled })
        // Compared as a set, the options may come in either order.
        assertEquals(setOf("Sunday", "Monday"), rows.map { it.text.toString() }.toSet())
    }

    @Test
    fun thePollPromptStopsPulsingOnceTheComposerIsLeft() {
        val (home, composer) = openComposer()
        val prompt = composer.binding.createPollText
        // The prompt is expected to pulse while the composer is open.
        assertTrue(pulses(prompt))
        (home as androidx.fragment.app.FragmentActivity).onBackPressedDispatcher.onBackPressed()
        // Back removes the composer; the prompt's detachment from the window marks that it is
        // gone.
        CreationDriver.idleUntil("the composer closed") { !prompt.isAttachedToWindow }
        assertFalse("the left composer's prompt still pulses", pulses(prompt))
    }

    /** Whether an animator of the main thread's frame loop still runs on [view] (frames are paused in these tests). */
    private fun pulses(view: View): Boolean {
        // AnimationHandler.getInstance is hidden API, so it is reached by reflection; the instance
        // is per thread, and this runs on the main thread.
        val handler = Class.forName("android.animation.AnimationHandler").getMethod("getInstance").invoke(null)
        // mAnimationCallbacks lists the frame callbacks, including the animators that are running;
        // with frames paused an animator stays listed until it is ended or cancelled.
        val running = handler.javaClass.getDeclaredField("mAnimationCallbacks").apply { isAccessible = true }.get(handler) as List<*>
        // The target is compared by identity, so only an animator on this exact view counts.
        return running.any { it is ObjectAnimator && it.target === view && it.isRunning }
    }
}
