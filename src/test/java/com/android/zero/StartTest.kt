/*
 * Walks the launch path one step at a time. It resolves the manifest's launcher intent and builds
 * SplashActivity with it. It takes the intent Splash started and builds HomeActivity from it by
 * hand. It then polls the home feed's adapter snapshot until it holds post ids, and checks them
 * against the ids the backend store serves.
 */
package com.android.zero

import com.android.zero.feed.domain.data.MediaPostWidgetViewConfig
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.onboard.ui.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The start: the launcher intent reaches HomeActivity, whose home tab lists the posts the backend replacement serves. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun launcherOpensHomeWithTheBackendsPosts() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher has to be Splash, so a different launcher fails here before any Home check
        // runs.
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // Robolectric only records the intent Splash starts, which is why Home is built from it
        // explicitly below.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().visible().get()
        // The store's feed is read with an empty parameter map; the subset check at the end lets
        // Home list fewer posts, but none the store lacks.
        val served = server.store.feed(emptyMap()).map { it.get("id").asString }.toSet()
        var listed = emptyList<String?>()
        // The result of the wait is ignored: on timeout, listed keeps its last value and the
        // assertions below report it.
        AppLink.idleUntil {
            val feed = home.supportFragmentManager.fragments.filterIsInstance<ListFeedFragment>().firstOrNull()
            // Only items of type MediaPostWidgetViewConfig that carry an id count; mapNotNull
            // drops every other widget type.
            listed = feed?.listAdapter?.snapshot()?.items.orEmpty()
                .mapNotNull { (it as? MediaPostWidgetViewConfig)?.mediaPostWidgetDataConfig?.id }
            listed.isNotEmpty()
        }
        assertTrue(home.supportFragmentManager.fragments.any { it is ListFeedFragment && it.isVisible })
        assertTrue("no served post on the home tab", listed.isNotEmpty())
        assertTrue("the home tab lists $listed, not the served $served", served.containsAll(listed))
    }
}
