package com.android.zero.ui.notifications

import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.resetAppState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.LooperMode

/** The notifications link lists what other users did on the signed-in user's posts, and who follows them. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class NotificationsFragmentTest {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun linkListsTheUsersNotifications() {
        server.store.addComment("post-1", "u-ravi", "Prices were lower last week too")
        server.store.follows.getOrPut("u-meena") { LinkedHashSet() }.add("u-asha")
        AppLink.signIn("u-asha")
        val home = AppLink.open("myapp://notifications")
        var shown = emptyList<String>()
        AppLink.idleUntil {
            val fragment = home.supportFragmentManager.fragments.filterIsInstance<NotificationsFragment>().firstOrNull()
            shown = fragment?.view?.let { AppLink.texts(it) }.orEmpty()
            shown.any { it.contains("Prices were lower") }
        }
        assertTrue("the notifications screen shows $shown", shown.contains("Ravi Kumar commented on your post"))
        assertTrue("the notifications screen shows $shown", shown.any { it.endsWith("started following you") })
    }

    companion object {
        lateinit var server: backend.BackendServer

        @BeforeClass @JvmStatic
        fun startBackend() {
            server = backend.BackendServer(System.getProperty("api.base.url")!!.substringAfterLast(':').toInt()).start()
        }

        @AfterClass @JvmStatic
        fun stopBackend() = server.stop()
    }
}
