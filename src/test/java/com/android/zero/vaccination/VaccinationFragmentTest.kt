package com.android.zero.vaccination

import android.app.Notification
import android.content.ComponentName
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.webkit.WebView
import app.notification.ResumeNotificationListener
import app.share.UserPrefs
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.BookVaccinationActivity
import com.android.zero.HomeActivity
import com.android.zero.R
import com.android.zero.AppLink
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** myapp://autobook: the vaccination form lists the bundled states; its details reach the backend; auto-book opens the booking page. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VaccinationFragmentTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    /** Opens the form and fills it: name, phone, and the first district of the second state (Karnataka). */
    private fun fillForm(home: HomeActivity): VaccinationFragment {
        assertTrue(AppLink.idleUntil { home.supportFragmentManager.fragments.any { it is VaccinationFragment && it.isVisible } })
        // single throws unless exactly one visible form is present.
        val form = home.supportFragmentManager.fragments.filterIsInstance<VaccinationFragment>().single { it.isVisible }
        val states = form.binding.selectState.adapter
        // Adapter position 2 holds Karnataka, which the doc comment counts as the second state, so
        // position 0 is not a state.
        assertEquals("Karnataka", states.getItem(2))
        form.binding.userName.setText("Asha")
        form.binding.mobile.setText("9876543210")
        form.binding.selectState.setSelection(2)
        // Picking a state fills its districts asynchronously; selectedDistrict turns non-null once
        // one is chosen, and the register test expects Bengaluru Urban.
        assertTrue(AppLink.idleUntil { form.selectedDistrict != null })
        return form
    }

    @Test
    fun registerForAlertSendsTheDetails() {
        val form = fillForm(AppLink.open("myapp://autobook"))
        form.binding.registerForAlert.performClick()
        assertTrue(AppLink.idleUntil { ShadowToast.getTextOfLatestToast() == form.getString(R.string.details_saved) })
        assertTrue(AppLink.idleUntil { server.store.vaccinations.isNotEmpty() })
        // single() also asserts that exactly one record was saved.
        val saved = server.store.vaccinations.values.single()
        assertEquals("Asha", saved.get("name").asString)
        assertEquals("Bengaluru Urban", saved.getAsJsonObject("district").get("district_name").asString)
        // No vaccine type was chosen in fillForm, so Any is the expected preference.
        assertEquals("Any", saved.get("preferredVaccineType").asString)
    }

    @Test
    fun alertsSwitchIsSavedWithTheDetails() {
        val form = fillForm(AppLink.open("myapp://autobook"))
        form.binding.disableAlertsButton.performClick()
        assertTrue(AppLink.idleUntil { server.store.vaccinations.isNotEmpty() })
        assertTrue(server.store.vaccinations.values.single().get("disableAlerts").asBoolean)
    }

    /** With notification access (granted in the system's settings), auto-book opens the booking page; an OTP notification confirms it. */
    @Test
    fun autoBookOpensTheBookingPageAndConfirmsTheOtp() {
        val app = RuntimeEnvironment.getApplication()
        // Settings.Secure's enabled_notification_listeners holds the flattened component names
        // that have notification access, so listing the listener here grants it.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, ResumeNotificationListener::class.java).flattenToString())
        val home = AppLink.open("myapp://autobook")
        fillForm(home).binding.autoBook.performClick()
        val intent = AppLink.startedFrom(home)
        assertEquals(BookVaccinationActivity::class.java.name, intent?.component?.className)
        val booking = Robolectric.buildActivity(BookVaccinationActivity::class.java, intent).setup().visible().get()
        val webView = booking.findViewById<WebView>(R.id.webView)
        val page = shadowOf(webView)
        // The page must carry the user's uid as an extra request header.
        assertEquals("https://vaccine-booking.example/autobook-vaccine?debug=false", page.lastLoadedUrl)
        assertEquals(UserPrefs.getUid(app), page.lastAdditionalHttpHeaders["uid"])
        // A saved record shows that auto-book also sent the form's details.
        assertTrue(server.store.vaccinations.isNotEmpty())

        // The page finishes loading (it asks for the OTP), then the OTP arrives by SMS.
        page.webViewClient.onPageFinished(webView, page.lastLoadedUrl)
        val sms = Notification.Builder(app, "sms").setContentText("Your OTP to register on CoWIN is 482913.").build()
        // setupService creates the listener, and the StatusBarNotification built here comes from
        // package com.sms and carries the OTP text.
        Robolectric.setupService(ResumeNotificationListener::class.java).onNotificationPosted(
            StatusBarNotification("com.sms", "com.sms", 1, null, 0, 0, sms, Process.myUserHandle(), null, 0L))
        // The OTP is confirmed through a javascript: URL loaded into the same WebView that clicks
        // btnConfirmOTP; the wait ends when that is the last loaded URL.
        assertTrue(AppLink.idleUntil { page.lastLoadedUrl == "javascript:document.getElementById('btnConfirmOTP').click()" })
    }
}
