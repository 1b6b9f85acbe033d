/*
 * Runs CommunityActivity under Robolectric against the backend replacement and checks its Compose
 * screen through the semantics tree rather than through views: composeRoot finds the Compose root
 * under the window, nodes flattens its merged tree and texts gathers every Text value. Each wait
 * goes through AppLink.idleUntil with a lambda that both acts and reports success, so reads,
 * clicks and typing are retried until the screen has loaded. Membership is checked in the store as
 * well as on screen, so each change must reach the backend.
 */
package com.android.zero.community.presentation

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.android.zero.AppLink
import com.android.zero.AppTestRunner
import com.android.zero.BackendTest
import com.android.zero.resetAppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.LooperMode
import payment.clickText

/** The community screen lists the groups the backend replacement serves; a member leaves a group there. */
@RunWith(AppTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CommunityActivityTest : BackendTest() {
    @After
    fun tearDown() = resetAppState()

    @Test
    fun showsTheServedGroups() {
        val activity = Robolectric.buildActivity(CommunityActivity::class.java).setup().visible().get()
        val served = server.store.groups.map { it.get("name").asString }
        var shown = emptyList<String>()
        // shown is reassigned on each pass, so after the wait it holds the last read, which the
        // failure message reports.
        AppLink.idleUntil { shown = texts(activity.window.decorView); shown.containsAll(served) }
        // containsAll of an empty list is always true, so this guards against a pass with nothing
        // served.
        assertTrue("no served group", served.isNotEmpty())
        assertTrue("the screen shows $shown, not the served $served", shown.containsAll(served))
    }

    @Test
    fun aGroupJoinedIsLeftFromItsLeaveButton() {
        AppLink.signIn("u-meena")
        val activity = Robolectric.buildActivity(CommunityActivity::class.java).setup().visible().get()
        // A lambda, so each call rereads the store and reflects what the app has sent so far.
        val members = { server.store.groups.first { it.get("id").asString == "grp-oldcity" }.getAsJsonArray("members").map { it.asString } }
        // clickText returns whether it found and clicked the text, so the wait retries until the
        // button appears.
        AppLink.idleUntil { clickText(activity.window.decorView, "Join group") }
        // Waits both for the join to reach the store and for the button to turn into "Leave
        // group".
        AppLink.idleUntil { "u-meena" in members() && "Leave group" in texts(activity.window.decorView) }
        assertTrue(clickText(activity.window.decorView, "Leave group"))
        AppLink.idleUntil { "u-meena" !in members() && "Leave group" !in texts(activity.window.decorView) }
        // After leaving, only the group's earlier member remains.
        assertEquals(listOf("u-asha"), members())
        assertTrue("Leave group" !in texts(activity.window.decorView))
        activity.finish()
    }

    @Test
    fun groupSearchListsTheGroupsFound() {
        val activity = Robolectric.buildActivity(CommunityActivity::class.java).setup().visible().get()
        // The search field is the first node exposing SetText; as a lambda it rereads the tree on
        // each retry.
        val field = { nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // The safe-call chain yields null until the field exists and the action returns true, so
        // the wait retries until the text is accepted.
        AppLink.idleUntil { field()?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString("cyclists")) == true }
        val button = nodes(activity.window.decorView).first {
            // Excluding SetText nodes keeps the field out; the button is a clickable node whose
            // text is exactly ["Search"].
            it.config.getOrNull(SemanticsActions.SetText) == null && it.config.getOrNull(SemanticsActions.OnClick) != null &&
                it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("Search")
        }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // Waits until a matching group shows and one the query does not match is gone.
        AppLink.idleUntil { texts(activity.window.decorView).let { "Delhi Cyclists" in it && "Old City Neighbours" !in it } }
        val shown = texts(activity.window.decorView)
        assertTrue("the screen shows $shown", "Delhi Cyclists" in shown && "Old City Neighbours" !in shown)
        activity.finish()
    }

    /** The nodes of the Compose screen under the view (its merged semantics tree). */
    private fun nodes(view: View): List<SemanticsNode> {
        val root = composeRoot(view) ?: return emptyList()
        // Pre-order walk: each node comes before its children.
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        return walk(root.semanticsOwner.rootSemanticsNode)
    }

    /** The texts of the Compose screen under the view, read from its semantics tree. */
    private fun texts(view: View): List<String> {
        val root = composeRoot(view) ?: return emptyList()
        val texts = ArrayList<String>()
        fun walk(node: SemanticsNode) {
            // A node's Text property is a list of AnnotatedStrings; each adds its plain text.
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts.add(it.text) }
            node.children.forEach { walk(it) }
        }
        walk(root.semanticsOwner.rootSemanticsNode)
        return texts
    }

    /**
     * Depth-first search that returns the first RootForTest found; a view that is neither a root
     * nor a group gives null.
     */
    private fun composeRoot(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group ->
            (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) }
        }
}
