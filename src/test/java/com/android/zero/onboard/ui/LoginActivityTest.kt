/*
 * Drives LoginActivity under Robolectric with a paused main looper, against the backend the base
 * class provides, and checks each login path both on screen and in the backend's store. Each flow
 * builds the activity, records it in current so that waitFor can draw its frames, and then
 * alternates UI input with waitFor polls. The OTP is read from server.store.otps and handed to the
 * app through receiveSms. The After step resets app state, so stored prefs and a uid from one test
 * do not carry into the next.
 */
package com.android.zero.onboard.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.share.UserPrefs
import app.share.getStoragePermissions
import backend.BackendStore.Companion.str
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.media.picker.PickerDialog
import com.android.zero.resetAppState
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The login screen's steps against the backend replacement: phone number, the OTP the backend "sends" (delivered as
 * the SMS Retriever's broadcast), then the name and photo steps of a new number, or straight in for a known one.
 */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LoginActivityTest : BackendTest() {
    /**
     * A getter, so every use asks Robolectric for the running test's application instead of
     * holding one from construction.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * JUnit runs this after every test, passed or failed, so login prefs and tokens start clear
     * each time.
     */
    @After
    fun tearDown() = resetAppState()

    @Test
    fun aNewNumberSignsUpThroughTheLoginLink() {
        // Enters through the login link rather than building the activity directly, so the path
        // from link to LoginActivity is covered too.
        val home = AppLink.open("myapp://login")
        var next: Intent? = null
        // nextStartedActivity removes each intent it returns, so the one that matched is kept in
        // next for building the screen.
        waitFor("the login screen") { next = shadowOf(home).nextStartedActivity; next?.component?.className == LoginActivity::class.java.name }
        // Builds the screen from the started intent and stores it in current, which frame() needs
        // in order to draw its window during waitFor.
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup().visible().get().also { current = it }
        idle()
        // assertShown needs each view to be shown and laid out with a non-zero size, not only
        // marked visible.
        assertShown(login, R.id.tvTitle, R.id.etDialer, R.id.btnSubmit, R.id.doItLater)
        assertEquals(login.getString(R.string.login_title), login.binding.tvTitle.text.toString())

        // No submit click follows: the test expects the typed number alone to reach the OTP step.
        login.binding.etDialer.setText("9876543210")
        // Both must hold: otp carries the triggered marker, and the first OTP box is on screen.
        waitFor("the OTP step") { login.otp == "otp_triggered" && login.binding.tvOtp1.isShown }
        // The store records the code it generated for the number; !! fails the test if no code was
        // sent for it.
        receiveSms(server.store.otps["9876543210"]!!)
        waitFor("the name step") { login.binding.etName.isShown }

        login.binding.etName.setText("Meera Das")
        login.binding.btnSubmit.performClick()
        waitFor("the photo step") { login.binding.ivUserImage.isShown }
        // The photo: storage granted, the picker's Gallery, the system picker's file; once on S3 the step goes on itself.
        shadowOf(app).grantPermissions(*getStoragePermissions())
        login.binding.tvAddImage.performClick()
        var row: View? = null
        waitFor("the picker's Gallery row") {
            // Each link of the chain can be null while the dialog builds (no PickerDialog, no
            // view, no RecyclerView, no holder at position 0), and any null keeps the poll going.
            row = ((login.supportFragmentManager.fragments.filterIsInstance<PickerDialog>().firstOrNull()?.view as? ViewGroup)
                ?.getChildAt(0) as? RecyclerView)?.findViewHolderForAdapterPosition(0)?.itemView
            row != null
        }
        row!!.performClick()
        val photo = File(app.cacheDir, "me.png")
        // Writes a real 20x20 PNG so that its bytes can later be compared with what the backend
        // stored.
        photo.outputStream().use { Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The Gallery row starts the system picker for a result; answering with RESULT_OK and the
        // file's Uri is the user's choice.
        val gallery = shadowOf(login).nextStartedActivityForResult
        shadowOf(login).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitFor("the login") { login.isFinishing }

        val uid = UserPrefs.getUid(app)!!
        assertTrue(UserPrefs.isLoggedIn(app))
        assertEquals("Meera Das", server.store.user(uid)!!.get("name").asString)
        assertEquals("9876543210", server.store.user(uid)!!.get("phoneNumber").asString)
        // The media map is keyed by the prefix plus the user's image_url, so the uploaded bytes
        // must match the file byte for byte.
        assertArrayEquals(photo.readBytes(), server.store.media["hb-media/" + server.store.user(uid)!!.str("image_url")])
        // The saved auth token must resolve to the same uid at the backend.
        assertEquals(uid, server.store.currentUid(null, UserPrefs.getAuthToken(app), null))
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test
    fun aWrongOtpIsAskedAgainAndAKnownNumberLogsStraightIn() {
        // Built straight from an explicit intent, without going through the link.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().visible().get().also { current = it }
        idle()
        login.binding.etDialer.setText("9876500001")
        waitFor("the OTP step") { login.otp == "otp_triggered" && login.binding.tvOtp1.isShown }
        val code = server.store.otps["9876500001"]!!
        // Sends a code that is sure to differ from the real one: 2222 when the real code is 1111,
        // otherwise 1111.
        receiveSms(if (code == "1111") "2222" else "1111")
        // snackbarText is null until a snackbar is on screen, so the poll waits for its text to
        // match the wrong-OTP string.
        waitFor("the wrong-OTP message") { snackbarText(login) == login.getString(R.string.enter_correct_otp) }
        assertShown(login, R.id.etDialer, R.id.btnSubmit)

        // Empties all four OTP boxes before the correct code is broadcast.
        listOf(login.binding.tvOtp1, login.binding.tvOtp2, login.binding.tvOtp3, login.binding.tvOtp4).forEach { it.setText("") }
        receiveSms(code)
        waitFor("the login") { login.isFinishing }
        // This number belongs to the stored user u-ravi, so the login finishes without the name
        // and photo steps.
        assertEquals("u-ravi", UserPrefs.getUid(app))
        assertTrue(UserPrefs.isLoggedIn(app))
    }

    @Test
    fun everyTypedNumberIsAskedForItsOtp() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().visible().get().also { current = it }
        idle()
        // A number the store does not know must still reach the OTP step.
        login.binding.etDialer.setText("5550100199")
        waitFor("the OTP step") { login.otp == "otp_triggered" && login.binding.tvOtp1.isShown }
        assertTrue(!login.isTrueProfileShared)
    }

    @Test
    fun theWhatsAppLinksOtpTakesANewNumberToTheNameStep() {
        // The code the WhatsApp chat answers with, in the link it sends.
        val code = server.store.sendOtp("9876512345")
        // With the OTP, PHONE_NUMBER and COUNTRY_CODE extras present, no number is typed and no
        // SMS is sent in this test.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)
            .putExtra("OTP", code).putExtra("PHONE_NUMBER", "9876512345").putExtra("COUNTRY_CODE", "91"))
            .setup().visible().get().also { current = it }
        // The name step counts only once the wait layout is gone as well.
        waitFor("the name step") { login.binding.etName.isShown && !login.findViewById<View>(R.id.wait_layout).isShown }
        assertTrue(login.isWhatsappFlow)
    }

    @Test
    fun doItLaterGoesHomeAsAGuest() {
        // current is not set, since no waitFor follows; idle runs the looper for 500 ms of its
        // clock.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().visible().get()
        idle()
        // Skipping is checked right after the click: the screen is finishing, Home is started, and
        // no login is stored.
        login.binding.doItLater.performClick()
        assertTrue(login.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(!UserPrefs.isLoggedIn(app))
    }

    @Test
    fun aGoogleSignInThatFailsSaysSo() {
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent(app, LoginActivity::class.java)).setup().visible().get()
        idle()
        login.binding.googleSignCta.performClick()
        // The sign-in button starts an activity for a result, and its request code must be 102.
        val asked = shadowOf(login).nextStartedActivityForResult
        assertEquals(102, asked.requestCode)
        // No Play services here: the sign-in screen answers without an account.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(login.getString(R.string.google_signin_failed), ShadowToast.getTextOfLatestToast())
        assertTrue(!UserPrefs.isLoggedIn(app))
    }

    /** The SMS Retriever's broadcast of the SMS that carries the code. */
    private fun receiveSms(code: String) {
        // Broadcasts the retriever's success status together with the message text; the code
        // follows the <#> marker and the fixed words.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your OTP is $code"))
        // Lets the app's receiver handle the broadcast on the paused looper.
        idle()
    }

    /**
     * Looks up the Material snackbar's text view from the window's root and gives null when none
     * is shown.
     */
    private fun snackbarText(activity: LoginActivity): String? =
        activity.window.decorView.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    private fun assertShown(activity: LoginActivity, vararg ids: Int) = ids.forEach { id ->
        val view = activity.findViewById<View>(id)
        // The message names the resource entry of the first view that fails, and the test stops
        // there.
        assertTrue("${activity.resources.getResourceEntryName(id)} is not shown", view.isShown && view.width > 0 && view.height > 0)
    }

    /** The screen drawn, as the display's frames draw it: MotionLayout moves its transitions on as it draws. */
    private fun frame() = current?.window?.decorView?.takeIf { it.width > 0 }?.let {
        // Draws into a throwaway bitmap of the window's size; takeIf skips a window not yet laid
        // out, whose zero width would make createBitmap throw.
        it.draw(Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888)))
    }

    /** The activity whose screen frame() draws. */
    private var current: Activity? = null

    /**
     * Advances the paused main looper by 500 ms of its clock, running everything that falls due in
     * that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Makes up to 200 rounds: each advances the looper 100 ms, draws a frame, checks done, then
     * sleeps 75 ms. A wait that never succeeds therefore ends after 20 s of looper time and about
     * 15 s of real time, plus the drawing.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            frame()
            if (done()) return
            Thread.sleep(75) // real time for the backend's answer, which a fast loop would not wait for
        }
        // The message carries what, so a timeout names the step that never came.
        throw AssertionError("no $what")
    }
}
