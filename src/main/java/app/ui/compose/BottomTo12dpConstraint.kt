/*
 * Constraint block that pins a composable's bottom edge 12.dp above its parent's bottom.
 */
package app.ui.compose

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object BottomTo12dpConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            bottom.linkTo(parent.bottom, margin = 12.dp)
        }
    }
}
