/*
 * Constraint block that pins a composable to its parent's end and bottom edges, with no margins.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope

object ParentEndBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
