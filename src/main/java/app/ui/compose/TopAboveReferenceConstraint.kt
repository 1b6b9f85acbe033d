/*
 * Constraint block that places a composable between the parent's top edge and the given
 * reference's top. By default, this centers it vertically in that gap.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopAboveReferenceConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            top.linkTo(parent.top)
            bottom.linkTo(reference.top)
        }
    }
}
