package com.android.zero.creation

import android.app.Activity
import android.app.Service
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.share.UserPrefs
import com.android.zero.common.UserProfileSync
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Drives the app as a user does in the creation tests: opens it from the launcher with a deep link, signs the guest in
 * through the app's own profile sync, idles the main looper and runs the services the app starts, as the system does.
 * The Choreographer is paused: the composer's pulse animation repeats forever (a host fact of Robolectric's clock).
 */
object CreationDriver {
    val app get() = RuntimeEnvironment.getApplication()

    fun idle(ms: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        serveStartedServices()
        Thread.sleep(20)
    }

    /** Idles (up to 20 s) until [done] holds. */
    fun idleUntil(what: String, done: () -> Boolean) {
        for (i in 0 until 400) {
            if (done()) return
            idle()
        }
        assertTrue("timed out waiting for $what", done())
    }

    /** The launcher intent with [uri] as its data: Splash, then the activity it starts (Home). */
    @Suppress("UNCHECKED_CAST")
    fun launch(uri: String): FragmentActivity {
        ShadowChoreographer.setPaused(true)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(Uri.parse(uri))
        val splash = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        activities.add(splash)
        val next = shadowOf(splash.get()).nextStartedActivity
        val home = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().visible()
        activities.add(home)
        repeat(30) { idle() }
        return home.get() as FragmentActivity
    }

    /** The backend makes the app's guest a named user (with a place, or without one as after a phone login); the app's own profile sync then stores them. */
    fun logIn(server: backend.BackendServer, name: String = "Kiran Rao", withPlace: Boolean = true) {
        val uid = UserPrefs.getGuestUid(app)!!
        val place = ""","location":{"coordinates":[28.6506,77.2303],"completeAddress":"Chandni Chowk, Delhi","displayLocation":"Chandni Chowk"}"""
        server.store.updateUser(uid, JsonParser.parseString(
            """{"name":"$name","is_anon":false${if (withPlace) place else ""}}"""
        ).asJsonObject)
        UserProfileSync.isProfileSyncStarted = false
        UserProfileSync().syncUser()
        idleUntil("the profile sync") { UserPrefs.isLoggedIn(app) }
    }

    /** The services the test lets run, as the system runs them: created on their first intent, destroyed once stopped. */
    private val services = LinkedHashMap<Class<out Service>, ServiceController<out Service>?>()

    fun runServices(vararg types: Class<out Service>) = types.forEach { services[it] = null }

    /** Delivers each intent that the app started for a running service, and destroys a service that stopped itself. */
    private fun serveStartedServices() {
        if (services.isEmpty()) return
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: break
            val type = services.keys.firstOrNull { it.name == intent.component?.className } ?: continue
            val running = services[type]
            if (running == null) services[type] = Robolectric.buildService(type, intent).create().startCommand(0, 1)
            else running.get().onStartCommand(intent, 0, 2)
        }
        services.entries.filter { (_, c) -> c != null && shadowOf(c.get()).isStoppedBySelf }.forEach { it.value!!.destroy(); it.setValue(null) }
    }

    private val activities = ArrayList<ActivityController<out Activity>>()

    /**
     * A test's end, as the process's end: the services and activities end, and the frames they asked for are drawn
     * (Compose's frame clock, which outlives a test, waits for them) before the Choreographer runs again.
     */
    fun finish() {
        services.values.filterNotNull().forEach { it.destroy() }
        services.clear()
        activities.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        activities.clear()
        repeat(5) { idle() }
        ShadowChoreographer.setPaused(false)
    }

    /** The merged semantics nodes of the Compose screens under [view] (an activity's or a dialog's window). */
    fun composeNodes(view: View): List<SemanticsNode> {
        val roots = ArrayList<RootForTest>()
        fun find(v: View) {
            if (v is RootForTest) roots.add(v) else if (v is ViewGroup) (0 until v.childCount).forEach { find(v.getChildAt(it)) }
        }
        find(view)
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    fun SemanticsNode.text(): String =
        (config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text } ?: "") +
            (config.getOrNull(SemanticsProperties.EditableText)?.text ?: "")

    /** Taps the Compose node that shows [label]. */
    fun clickText(view: View, label: String) {
        val node = composeNodes(view).firstOrNull { it.text().contains(label) && it.config.contains(SemanticsActions.OnClick) }
        assertTrue("no control \"$label\" in ${composeNodes(view).map { it.text() }}", node != null)
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
