/*
 * Reads post-8's view count from the backend store and opens the short-video page for that post.
 * Once the post is shown, it moves Home to the background and waits for the stored count to rise.
 */
package com.android.zero.analytics

import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import com.android.zero.short_page.ShortPageFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** A post shown on the short-video page counts as seen by the backend once the user leaves the app. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SessionTrackerTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun leavingTheAppSendsTheSeenPosts() {
        val views = server.store.post("post-8")!!.get("views").asLong
        // home is a controller: get() reaches the activity, and pause() then stop() stands for the
        // user leaving.
        val home = AppLink.start("myapp://shortVideo?id=post-8")
        AppLink.idleUntil {
            home.get().supportFragmentManager.fragments.filterIsInstance<ShortPageFragment>().any { it.isVisible } &&
                AppLink.texts(home.get().window.decorView).any { it.contains("Evening traffic") }
        }
        home.pause().stop()
        AppLink.idleUntil { server.store.post("post-8")!!.get("views").asLong > views }
        // Exactly one more view: for example 5 before gives 6, so a second send for the same post
        // fails.
        assertEquals(views + 1, server.store.post("post-8")!!.get("views").asLong)
    }
}
