/*
 * Sets up the state a second launch leaves with ads enabled, opens Home with no link, and waits
 * for Home to start OpenAppAdActivity. It then builds that activity from the captured intent,
 * checks its title and call-to-action, and taps the button. The test passes once a visible
 * SettingsFragment sits in the ad activity's fragment manager. The preferences and popup state
 * written here are cleared by resetAppState after the test.
 */
package com.android.zero.ui.customadd

import android.view.View
import android.widget.TextView
import app.profile.SettingsFragment
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.R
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

/** With ads on (remote config) from the second launch, the backend's own full-screen ad opens over Home; its button opens its link. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class OpenAppAdActivityTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun ownFullScreenAdShowsAndOpensItsLink() {
        val app = RuntimeEnvironment.getApplication()
        // What a fetched remote config and an earlier launch leave behind: ads on, launch count 2.
        AppLink.remoteConfig(mapOf("ads_disabled" to false))
        // commit() writes synchronously, so the launch count is stored before Home is opened
        // below.
        app.getSharedPreferences("PERSIST_PREF", 0).edit().putInt("launch_count", 2).commit()
        AppLink.freshPopups("SHURU_OPEN_AD")

        val home = AppLink.open(null)
        var intent: android.content.Intent? = null
        // idleUntil re-checks this condition until a started activity is reported;
        // nextStartedActivity removes it from the shadow's list, so the intent is kept in a
        // variable for the checks that follow.
        assertTrue(AppLink.idleUntil { intent = shadowOf(home).nextStartedActivity; intent != null })
        assertEquals(OpenAppAdActivity::class.java.name, intent?.component?.className)
        val ad = Robolectric.buildActivity(OpenAppAdActivity::class.java, intent).setup().visible().get()
        assertEquals("Shop", ad.findViewById<TextView>(R.id.title).text.toString())
        val cta = ad.findViewById<TextView>(R.id.ctaButton)
        assertEquals("Visit", cta.text.toString())
        assertEquals(View.VISIBLE, cta.visibility)
        cta.performClick()
        assertTrue(AppLink.idleUntil { ad.supportFragmentManager.fragments.any { it is SettingsFragment && it.isVisible } })
    }
}
