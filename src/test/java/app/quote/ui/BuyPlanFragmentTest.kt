package app.quote.ui

import android.app.Activity
import android.content.Intent
import app.share.UserPrefs
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import payment.composeTexts
import java.net.URL

/** A signed-in user's buy-plan link starts the plan's payment; the gateway takes none, so the user stays without premium. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BuyPlanFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun buyingAPlanEndsUnpaid() {
        AppLink.signIn("u-asha")
        ShadowChoreographer.setPaused(true) // frames at the display's pace, so that the payment screen's spinner lets the looper idle
        val home = AppLink.open("myapp://buy-plan?planId=p1")
        val screen = home.window.decorView
        var pay: ShadowActivity.IntentForResult? = null
        assertTrue("no payment page opened: ${composeTexts(screen)}", AppLink.idleUntil {
            pay = generateSequence { shadowOf(home).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_VIEW }
            pay != null
        })
        assertTrue(home.supportFragmentManager.fragments.any { it is BuyPlanFragment && it.isVisible })
        val transactionId = pay!!.intent.data!!.lastPathSegment!!
        assertEquals("p1", server.store.transaction(transactionId)!!.get("planId").asString)

        // The user opens the gateway's page, pays nothing there and comes back.
        URL(pay!!.intent.dataString).readText()
        home.activityResultRegistry.dispatchResult(pay!!.requestCode, Activity.RESULT_OK, null)
        assertTrue("no failure shown: ${composeTexts(screen)}", AppLink.idleUntil { "Payment not completed" in composeTexts(screen) })
        assertFalse(UserPrefs.isQuotesSubscribed())
    }
}
