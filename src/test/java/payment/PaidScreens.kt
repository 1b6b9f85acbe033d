package payment

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.share.UserPrefs
import app.vaccination.states.GsonHelper
import com.android.zero.HomeActivity
import com.android.zero.feed.data.models.User
import com.android.zero.onboard.ui.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** Test helpers of the paid features' tests: starting from a deep link, reading and tapping Compose screens. */

/** Starts the app from its launcher intent with [uri] as its data, as the system does, and returns Home (visible). */
internal fun startWithDeepLink(uri: String): HomeActivity {
    // Frames come at the display's pace, so that endless animations (progress spinners) let the looper idle.
    ShadowChoreographer.setPaused(true)
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.setData(Uri.parse(uri))
    val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
    return Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().visible().get()
}

/**
 * What a login leaves behind (UserPrefs.saveUser of the signed-in user): the backend's user [uid] signed in, a returning
 * user whose contacts were synced before (so Home doesn't offer the contact sync first).
 */
internal fun signIn(uid: String) {
    val app = RuntimeEnvironment.getApplication()
    UserPrefs.saveUser(app, GsonHelper.fromJson("{\"user_id\":\"$uid\",\"is_anon\":false}", User::class.java)!!)
    UserPrefs.getPersistPrefs(app).edit().putBoolean("sync_status", true).commit()
}

/** Runs the main looper in steps of 100 ms (letting the backend's worker threads answer) until [done], for up to [seconds]. */
internal fun waitUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (done()) return true
        Thread.sleep(50)
    }
    return done()
}

/** The texts of the Compose screens under [view], one per node, as the semantics tree has them. */
internal fun composeTexts(view: View): List<String> =
    composeNodes(view, merged = false).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/** Taps the clickable Compose node under [view] that shows [text]; false when there is none. */
internal fun clickText(view: View, text: String): Boolean {
    val node = composeNodes(view, merged = true).firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } &&
            node.config.getOrNull(SemanticsActions.OnClick) != null
    } ?: return false
    return node.config[SemanticsActions.OnClick].action?.invoke() ?: false
}

private fun composeNodes(view: View, merged: Boolean): List<SemanticsNode> =
    composeRoots(view).flatMap { root ->
        val nodes = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            nodes.add(node)
            node.children.forEach { walk(it) }
        }
        walk(if (merged) root.semanticsOwner.rootSemanticsNode else root.semanticsOwner.unmergedRootSemanticsNode)
        nodes
    }

private fun composeRoots(view: View): List<RootForTest> = when {
    !view.isShown -> emptyList()
    view is RootForTest -> listOf(view)
    view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
    else -> emptyList()
}
