/*
 * Loads the drawable with painterResource and hands it straight to Image. There is no loading,
 * placeholder or error state, unlike AppImage.
 */
package app.ui.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource

/**
 * Draws a drawable resource as it is, tinted only when optionalFilter is given.
 */
@Composable
fun ResourceImage(
    @DrawableRes image: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    optionalFilter: ColorFilter? = null
) {
    // A null optionalFilter is passed through as a null colorFilter, so the drawable keeps its own
    // colours.
    Image(
        painter = painterResource(id = image),
        contentDescription = contentDescription,
        modifier = modifier,
        colorFilter = optionalFilter
    )
}
