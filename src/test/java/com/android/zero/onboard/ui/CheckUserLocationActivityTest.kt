/*
 * Walks the location picker opened from the location link. Home starts CheckUserLocationActivity,
 * which the test builds from the popped intent; the picker shows 25 states, each of which must
 * open its districts and return on back. Delhi, New Delhi and Connaught Place are then chosen. The
 * test checks that the store saved the three levels on the user and that the app's
 * HeaderInterceptor sends the sub-district as the location. Rows are tapped only after scrolling
 * them into view.
 */
package com.android.zero.onboard.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.di.HeaderInterceptor
import app.locationpicker.LocationPickerFragment
import app.share.UserPrefs
import com.android.zero.AppLink
import com.android.zero.AppLink.waitFor
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
import com.android.zero.resetAppState
import com.android.zero.viewmodels.CommonViewModel
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The location link without location access: the picker lists the states, each leading to its districts, then the chosen
 * state's districts, then the district's sub-districts; the sub-district chosen is saved on the user's profile, the screen
 * closes and the app's requests name it as their location.
 */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CheckUserLocationActivityTest : BackendTest() {
    @After
    fun tearDown() {
        // addressObject lives on the companion, so it is cleared between tests.
        CommonViewModel.addressObject = null
        resetAppState()
    }

    @Test
    fun aPlaceChosenStepByStepIsSavedOnTheProfile() {
        val app = RuntimeEnvironment.getApplication()
        val home = AppLink.open("myapp://location")
        var next: Intent? = null
        // nextStartedActivity pops its intent, so each poll keeps what it read in next for
        // building the screen below.
        waitFor("the location screen") { next = shadowOf(home).nextStartedActivity; next?.component?.className == CheckUserLocationActivity::class.java.name }
        val screen = Robolectric.buildActivity(CheckUserLocationActivity::class.java, next).setup().visible().get()
        var picker: LocationPickerFragment? = null
        waitFor("the state list") {
            picker = screen.supportFragmentManager.fragments.filterIsInstance<LocationPickerFragment>().firstOrNull { it.isVisible }
            // names is empty until the picker's view and adapter exist, so both counts are checked
            // on each poll.
            names(picker).size == 25 && "Delhi" in names(picker)
        }
        // Step 1 is the state list.
        assertEquals(1, screen.mainViewModel.navigationStep.value)
        listOf(R.id.heading, R.id.step1, R.id.step2, R.id.step3, R.id.quick_states).forEach {
            val view = picker!!.requireView().findViewById<View>(it)
            assertTrue("${app.resources.getResourceEntryName(it)} is not shown", view.isShown && view.width > 0 && view.height > 0)
        }

        // Every state offered leads to its districts; back (the phone's, then the picker's own button) returns to the states.
        names(picker).toList().forEachIndexed { i, state ->
            choose(picker!!, state!!)
            waitFor("the districts of $state") { screen.mainViewModel.navigationStep.value == 2 && names(picker).isNotEmpty() }
            // The first state returns with the phone's back and every later one with the picker's
            // own button, so both routes are tested.
            if (i == 0) screen.onBackPressed() else picker!!.binding.backButton.performClick()
            waitFor("the state list again") { picker!!.isVisible && names(picker).size == 25 }
        }
        choose(picker!!, "Delhi")
        waitFor("the districts of Delhi") { names(picker).size == 6 && "New Delhi" in names(picker) }
        choose(picker!!, "New Delhi")
        // The sub-districts must come in exactly this order.
        waitFor("the sub-districts of New Delhi") { names(picker) == listOf("Chanakyapuri", "Connaught Place", "Delhi Cantonment") }
        choose(picker!!, "Connaught Place")
        waitFor("the location screen to close") { screen.isFinishing }

        // The uid is read after the screen closes, from the app's prefs.
        val uid = UserPrefs.getUid(app)!!
        waitFor("the saved place") { server.store.user(uid)?.getAsJsonObject("geoLocation") != null }
        val place = server.store.user(uid)!!.getAsJsonObject("geoLocation")
        assertEquals("Connaught Place", place.getAsJsonObject("subDistrict").get("name").asString)
        assertEquals("New Delhi", place.getAsJsonObject("district").get("name").asString)
        assertEquals("Delhi", place.getAsJsonObject("state").get("name").asString)

        // What the app's header interceptor puts on a feed request now.
        var sent: Request? = null
        // Interceptors run in the order they are added, so the request recorded by the second
        // already carries the HeaderInterceptor's headers; the second returns an empty 200 without
        // a network call.
        OkHttpClient.Builder().addInterceptor(HeaderInterceptor(app)).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(200).message("").body("".toResponseBody()).build()
        }.build().newCall(Request.Builder().url(server.baseUrl + "/v1/feed").build()).execute().close()
        assertEquals("subDistrict", sent!!.header("location_ty"))
        // The header's id must equal the saved sub-district's id.
        assertEquals(place.getAsJsonObject("subDistrict").get("id").asString, sent!!.header("location_id"))
    }

    /** The names in the picker's list. */
    private fun names(picker: LocationPickerFragment?): List<String?> =
        picker?.takeIf { it.view != null && it.binding.quickStates.adapter != null }?.filterItems?.map { it.filterName }.orEmpty()

    /** A tap on the place's row, scrolled into view. */
    private fun choose(picker: LocationPickerFragment, name: String) {
        val list = picker.binding.quickStates
        // The index in filterItems is used as the adapter position, so both must list the places
        // in the same order.
        val position = picker.filterItems.indexOfFirst { it.filterName == name }
        list.scrollToPosition(position)
        waitFor("$name in view") { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // The row bound at that position must show the name, which confirms it is the row meant to
        // be tapped.
        assertEquals(name, row.findViewById<TextView>(R.id.category_tv).text.toString())
        row.findViewById<View>(R.id.item_container).performClick()
    }
}
