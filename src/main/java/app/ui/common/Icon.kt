package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/**
 * Draws a drawable resource as a plain, undescribed icon; size and clicks come from [modifier].
 */
@Composable
fun icon(drawableRes: Int, modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(drawableRes),
        contentDescription = null,
        modifier = modifier
    )
}
