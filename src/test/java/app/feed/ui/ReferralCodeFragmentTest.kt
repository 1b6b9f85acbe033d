/*
 * Opens Home, routes the referral deep link through DeepLinkHandler, and on the screen it shows
 * submits an unknown code first and a known one second. After each submit it reads the status text
 * and its color, and finally the backend's referral record. The code field, button and status are
 * looked up once and reused for both submits, so both happen on the same screen.
 */
package app.feed.ui

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.permission.DeepLinkHandler
import app.share.UserPrefs
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.profile.ScreenTestHelpers.waitFor
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The referral link's screen checks a code with the backend: an unknown one is refused, a user's code is applied. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ReferralCodeFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun aUsersCodeIsAppliedAndAnUnknownOneRefused() {
        val home = AppLink.open(null)
        DeepLinkHandler.handleDeepLink("myapp://referral")
        // Returns the field only once it is shown; waitFor keeps polling while it is null or
        // hidden.
        val code = waitFor("the referral screen") { home.window.decorView.findViewById<EditText>(R.id.referralCode)?.takeIf { it.isShown } }
        val submit = home.window.decorView.findViewById<Button>(R.id.btnSubmit)
        val status = home.window.decorView.findViewById<TextView>(R.id.statusCode)

        code.setText("NOSUCH1")
        submit.performClick()
        waitFor("the refusal") { status.takeIf { it.visibility == View.VISIBLE && it.text.contains("Invalid referral code") } }
        // The refusal is shown in red.
        assertEquals(Color.RED, status.currentTextColor)

        code.setText("asha2024")
        submit.performClick()
        waitFor("the code applied") { status.takeIf { it.visibility == View.VISIBLE && it.text.contains("invited by Asha Verma") } }
        // The accepted message must not use the refusal color.
        assertTrue(status.currentTextColor != Color.RED)
        // The backend records the referrer under the uid stored in the app's preferences.
        assertEquals("u-asha", server.store.referrals[UserPrefs.getUid(home)])
    }
}
