/*
 * Keeps two composable lambdas as fields of one object, so the same lambda instances are reused
 * instead of being rebuilt. Each takes a nullable Child and draws it with a different layout.
 */
package app.comment

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import app.ui.compose.LeftChild
import app.ui.compose.TopRightChild
import com.android.zero.common.models.Child

internal object ComposableSingletons {

    // AnimatedContent body showing the current child, if any
    var childContentLambda1: @Composable AnimatedVisibilityScope.(Child?) -> Unit = { child ->
        if (child != null) {
            LeftChild(child)
        }
    }
    /**
     * Same null rule as the first lambda, but the child is drawn by TopRightChild.
     */
    var childContentLambda2: @Composable AnimatedVisibilityScope.(Child?) -> Unit = { child ->
        if (child != null) {
            TopRightChild(child)
        }
    }
}
