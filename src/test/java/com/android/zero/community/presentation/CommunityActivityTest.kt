package com.android.zero.community.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.android.zero.AppTestRunner
import com.android.zero.resetAppState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** The community screen lists the groups the backend replacement serves. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CommunityActivityTest {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun showsTheServedGroups() {
        val activity = Robolectric.buildActivity(CommunityActivity::class.java).setup().visible().get()
        val served = server.store.groups.map { it.get("name").asString }
        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = texts(activity.window.decorView)
            if (shown.containsAll(served)) break
            Thread.sleep(50)
        }
        assertTrue("no served group", served.isNotEmpty())
        assertTrue("the screen shows $shown, not the served $served", shown.containsAll(served))
    }

    /** The texts of the Compose screen under the view, read from its semantics tree. */
    private fun texts(view: View): List<String> {
        val root = composeRoot(view) ?: return emptyList()
        val texts = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.rootSemanticsNode)
        return texts
    }

    private fun composeRoot(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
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
