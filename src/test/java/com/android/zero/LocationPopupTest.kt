package com.android.zero

import android.view.ViewGroup
import android.widget.TextView
import com.android.zero.common.views.CompleteLocationView
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** On the first Home, the location popup offers the states; a chosen state's districts follow. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LocationPopupTest : BackendTest() {
    @Before
    fun newSession() {
        // The popup shows once a session, with no other popup open, to a user without a chosen place: as in a new process.
        val state = com.android.zero.viewmodels.CommonViewModel::class.java
        state.getDeclaredField("isLocPopupShowInThisSession").apply { isAccessible = true }.setBoolean(null, false)
        com.android.zero.viewmodels.CommonViewModel.addressObject = null
        AppLink.freshPopups()
        // Homes of earlier tests in this JVM still observe the request (a new process has none).
        val request = app.share.AppStartupHelper.showLocationPopup
        val observers = androidx.lifecycle.LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
            .get(request) as Iterable<Map.Entry<androidx.lifecycle.Observer<in Boolean>, Any>>
        observers.map { it.key }.forEach { request.removeObserver(it) }
    }

    @After
    fun tearDown() = resetAppState()

    private fun chips(card: CompleteLocationView): List<TextView> =
        listOf(card.binding.llGrp1, card.binding.llGrp2, card.binding.llGrp3).flatMap { row ->
            (0 until row.childCount).map { (row.getChildAt(it) as ViewGroup).findViewById<TextView>(R.id.textView1) }
        }

    @Test
    fun popupOffersTheStatesThenTheChosenOnesDistricts() {
        val home = AppLink.open(null)
        assertTrue(AppLink.idleUntil { runCatching { home.popupWindow.isShowing }.getOrDefault(false) })
        val card = home.popupWindow.contentView.findViewById<CompleteLocationView>(R.id.locationPopup)
        val states = chips(card).map { it.text.toString() }
        assertTrue(states.containsAll(listOf("Delhi", "Kerala")))
        assertFalse(states.contains("Chandigarh"))

        (chips(card).first { it.text == "Delhi" }.parent as ViewGroup).performClick()
        assertTrue(AppLink.idleUntil { card.binding.progressSteps.text.toString() == "1/3" })
        assertTrue(chips(card).map { it.text.toString() }.contains("New Delhi"))
    }
}
