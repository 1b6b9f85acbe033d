package com.android.zero.profile

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.android.zero.AppLink

/** The profile area's tests: what the app's screens show, and waiting for it. */
object ScreenTestHelpers {
    /** Runs the app (AppLink.idleUntil) until [value] gives one, and hands it back. */
    fun <T> waitFor(what: String, value: () -> T?): T {
        var found: T? = null
        if (!AppLink.idleUntil { found = value(); found != null }) throw AssertionError("timed out waiting for $what")
        return found!!
    }

    /** The texts shown under the view: TextViews, and the Text nodes of Compose screens. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is RootForTest -> nodes(view.semanticsOwner.rootSemanticsNode)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the clickable Compose element that holds the text (the outermost one with outer). */
    fun clickText(view: View, text: String, outer: Boolean = false): Boolean {
        val root = composeRoots(view).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } ?: return false
        val clickable = generateSequence(root) { it.parent }.filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        val target = (if (outer) clickable.lastOrNull() else clickable.firstOrNull()) ?: return false
        return target.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    /** Types the text into the first editable Compose field. */
    fun typeText(view: View, text: String): Boolean {
        val field = composeRoots(view).flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }
            .firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } ?: return false
        return field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) == true
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }
}
