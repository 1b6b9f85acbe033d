/*
 * Places a user card directly beneath a given image reference inside a ConstraintLayout, spanning
 * the parent's full width, but only when a view model is supplied.
 */
package app.ui.quotes

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.evreno.UserCardView
import com.android.zero.viewmodels.QuoteViewModel

/**
 * For video items, shows the user card below the image when a model is given.
 */
@Composable
fun ConstraintLayoutScope.BottomSectionVideo(
    image: ConstrainedLayoutReference,
    bottomSection: ConstrainedLayoutReference,
    model: QuoteViewModel? = null
) {
    // Without a model nothing is emitted, so the bottomSection reference gets no constraints or
    // content here.
    if (model != null) {
        Box(
            modifier = Modifier.constrainAs(bottomSection) {
                top.linkTo(image.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // fillToConstraints stretches the width from parent start to end instead of
                // wrapping the card's content.
                width = Dimension.fillToConstraints
            }
        ) {
            UserCardView(viewModel = model)
        }
    }
}
