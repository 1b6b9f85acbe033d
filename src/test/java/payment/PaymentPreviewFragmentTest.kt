package payment

import android.app.Activity
import android.content.Intent
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import java.net.URL

/** A pin's page shows its top supporters; the card's button buys the chosen supporter plan, which stays unpaid: no supporter is added. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PaymentPreviewFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun becomingATopSupporterStaysUnpaid() {
        AppLink.signIn("u-asha")
        ShadowChoreographer.setPaused(true) // frames at the display's pace, so that the payment screen's spinner lets the looper idle
        val home = AppLink.open("https://www.myapp.example/pin/school-help/1")
        val screen = home.window.decorView
        assertTrue("no supporters card: ${composeTexts(screen)}", AppLink.idleUntil { clickText(screen, "Become a top supporter") })
        assertTrue("no plans: ${composeTexts(screen)}", AppLink.idleUntil { "Pay now" in composeTexts(screen) })
        assertTrue(clickText(screen, "Top supporter"))
        assertTrue(AppLink.idleUntil { "₹101" in composeTexts(screen) })
        // The chosen plan is the one marked, not the first.
        assertEquals(listOf(false, true), selectedStates(screen))

        assertTrue(clickText(screen, "Pay now"))
        var pay: ShadowActivity.IntentForResult? = null
        assertTrue("no payment page opened", AppLink.idleUntil {
            pay = generateSequence { shadowOf(home).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_VIEW }
            pay != null
        })
        val transaction = server.store.transaction(pay!!.intent.data!!.lastPathSegment!!)!!
        assertEquals(listOf("u-asha", "s2", "school-help"), listOf("userId", "planId", "planItemId").map { transaction.get(it).asString })

        // The user opens the gateway's page, pays nothing there and comes back.
        URL(pay!!.intent.dataString).readText()
        home.activityResultRegistry.dispatchResult(pay!!.requestCode, Activity.RESULT_CANCELED, null)
        assertTrue("no failure shown: ${composeTexts(screen)}", AppLink.idleUntil { "Payment failed" in composeTexts(screen) })
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue("no plans after the failure", AppLink.idleUntil { "Pay now" in composeTexts(screen) && home.supportFragmentManager.fragments.none { it is GenericPaymentFragment } })
        assertEquals(emptyList<Any>(), server.store.supporters("school-help"))
        // Paying again opens one payment screen (one step back to the plans), not one for each time the plans were shown.
        val steps = home.supportFragmentManager.backStackEntryCount
        assertTrue(clickText(screen, "Pay now"))
        assertTrue("no payment screen again", AppLink.idleUntil { home.supportFragmentManager.fragments.any { it is GenericPaymentFragment } })
        assertEquals(steps + 1, home.supportFragmentManager.backStackEntryCount)
    }
}
