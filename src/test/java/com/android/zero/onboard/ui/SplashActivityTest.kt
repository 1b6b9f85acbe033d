/*
 * Launches SplashActivity under Robolectric and reads the intent it starts, checking the guest
 * user, the launch counter in the persistent prefs and which deep link reaches Home. Each launch
 * builds a fresh activity over the same stored prefs, so two launches in one test act like two app
 * starts.
 */
package com.android.zero.onboard.ui

import android.content.Intent
import android.net.Uri
import app.share.UserPrefs
import com.android.zero.HomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import com.android.zero.AppTestRunner
import com.android.zero.resetAppState
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** Splash's rules: the first run creates the guest user once, each launch is counted, and the link comes from the data first. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = resetAppState()

    /**
     * Runs the splash up to resumed and returns the next activity it started; by default the
     * intent carries neither data nor a deep_link extra.
     */
    private fun launch(intent: Intent = Intent(app, SplashActivity::class.java)): Intent =
        shadowOf(Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()).nextStartedActivity

    @Test
    fun firstRunCreatesTheUserOnceAndEachLaunchIsCounted() {
        launch()
        // The guest id and launch_count persist across launches: the second launch must keep the
        // same id and raise the count from 1 to 2.
        val guestId = UserPrefs.getGuestId(app)
        assertNotNull(guestId)
        assertEquals(1, UserPrefs.getPersistPrefs(app).getInt("launch_count", 0))
        launch()
        assertEquals(guestId, UserPrefs.getGuestId(app))
        assertEquals(2, UserPrefs.getPersistPrefs(app).getInt("launch_count", 0))
    }

    @Test
    fun theIntentsDataWinsOverTheDeepLinkExtra() {
        // Sets both sources with different links; the Uri data is what Home must receive as
        // deep_link.
        val both = Intent(app, SplashActivity::class.java).setData(Uri.parse("myapp://post/post-1"))
            .putExtra("deep_link", "myapp://profile/u-asha")
        val home = launch(both)
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("myapp://post/post-1", home.getStringExtra("deep_link"))

        // With no data on the intent, the extra alone is passed on.
        val extraOnly = Intent(app, SplashActivity::class.java).putExtra("deep_link", "myapp://profile/u-asha")
        assertEquals("myapp://profile/u-asha", launch(extraOnly).getStringExtra("deep_link"))
    }
}
