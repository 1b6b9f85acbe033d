package payment

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult

/** Test helpers of the paid features' tests: reading and tapping Compose screens in the app's windows. */

/** The root views of the app's windows: activities, dialogs, popups. */
internal fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews

/** The texts of the Compose screens under [view], one per node, as the semantics tree has them; [whole]: only those shown whole (not cut short). */
internal fun composeTexts(view: View, whole: Boolean = false): List<String> =
    composeNodes(view, merged = false).filter { !whole || it.size.width > 0 && shownWhole(it) }.flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

/**
 * Taps the control labelled [text] in the Compose screens under [view]: the clickable node that shows it, else the
 * clickable just before it (an icon over its label); false when there is none.
 */
internal fun clickText(view: View, text: String): Boolean {
    val label = composeNodes(view, merged = false).firstOrNull { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
    } ?: return false
    fun clickable(node: SemanticsNode?) = node?.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null }
    val control = generateSequence(label) { it.parent }.firstNotNullOfOrNull { clickable(it) }
        ?: label.parent?.children?.let { siblings -> clickable(siblings.getOrNull(siblings.indexOfFirst { it.id == label.id } - 1)) }
        ?: return false
    return control.config[SemanticsActions.OnClick].action?.invoke() ?: false
}

/** Whether each selectable control (a radio button, a tab) of the Compose screens under [view] is selected, in screen order. */
internal fun selectedStates(view: View): List<Boolean> =
    composeNodes(view, merged = false).mapNotNull { it.config.getOrNull(SemanticsProperties.Selected) }

private fun shownWhole(node: SemanticsNode): Boolean =
    ArrayList<TextLayoutResult>().also { node.config.getOrNull(SemanticsActions.GetTextLayoutResult)?.action?.invoke(it) }
        .none { it.isLineEllipsized(it.lineCount - 1) }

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
