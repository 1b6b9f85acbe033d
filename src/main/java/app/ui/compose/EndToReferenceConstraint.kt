/*
 * Constraint block that aligns a composable's end with the given reference's end and its bottom
 * with the parent's bottom, with no margins.
 */
package app.ui.compose

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndToReferenceConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            end.linkTo(reference.end)
            bottom.linkTo(parent.bottom)
        }
    }
}
