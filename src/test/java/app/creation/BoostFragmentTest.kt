package app.creation

import android.app.Activity
import android.content.Intent
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import payment.GenericPaymentFragment
import payment.clickText
import payment.composeTexts
import java.net.URL

/** The boost deep link lists the served plans; a plan starts a payment on the gateway's page, which takes none: the post stays unboosted. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BoostFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun boostingAPostStartsAPaymentThatStaysUnpaid() {
        ShadowChoreographer.setPaused(true) // frames at the display's pace, so that the payment screen's spinner lets the looper idle
        val home = AppLink.open("myapp://boost-post?postId=post-1")
        val screen = home.window.decorView
        assertTrue("no plan shown: ${composeTexts(screen)}", AppLink.idleUntil { "3 days" in composeTexts(screen) })
        assertTrue("Reach more people for ₹49" in composeTexts(screen))

        assertTrue(clickText(screen, "3 days"))
        var pay: ShadowActivity.IntentForResult? = null
        assertTrue("no payment page opened", AppLink.idleUntil {
            pay = generateSequence { shadowOf(home).nextStartedActivityForResult }.firstOrNull { it.intent.action == Intent.ACTION_VIEW }
            pay != null
        })
        assertTrue(pay!!.intent.dataString!!.startsWith(server.baseUrl))
        assertTrue(home.supportFragmentManager.fragments.any { it is GenericPaymentFragment && it.isVisible })

        // The user opens the gateway's page, pays nothing there and comes back.
        URL(pay!!.intent.dataString).readText()
        home.activityResultRegistry.dispatchResult(pay!!.requestCode, Activity.RESULT_CANCELED, null)
        assertTrue("no failure shown: ${composeTexts(screen)}", AppLink.idleUntil { "Payment failed" in composeTexts(screen) })
        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.none { it is GenericPaymentFragment } })
        val boost = home.supportFragmentManager.fragments.filterIsInstance<BoostFragment>().single()
        assertFalse(boost.viewModel.paymentSuccess.value!!)
        assertTrue("3 days" in composeTexts(screen))
    }
}
