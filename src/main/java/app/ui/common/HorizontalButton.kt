/*
 * Draws a full-width button as a single centred row: an 18 dp image, an 8 dp gap and one line of
 * white 16 sp text on a filled shape, black circle-cornered by default. Tapping anywhere in the
 * row calls onClick.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.mediumTextStyle

@Composable
fun HorizontalButton(
    modifier: Modifier = Modifier,
    horizontalPadding: Int = 12,
    backgroundColor: Color = Color.Black,
    shape: Shape = CircleShape,
    image: Any?,
    text: String?,
    onClick: () -> Unit = {}
) {
    // Modifier order matters here: the horizontal padding comes before the background, so the
    // coloured shape is inset. The clip comes before clickable, so the ripple stays inside the
    // shape. The vertical 12 dp padding comes after clickable, so it still counts as tappable
    // area.
    Row(
        modifier = modifier
            .padding(horizontal = horizontalPadding.dp)
            .fillMaxWidth()
            .background(backgroundColor, shape)
            .clip(shape)
            .clickable(onClick = remember(onClick) { { onClick() } })
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppImage(image = image, modifier = Modifier.size(18.dp), null)

        Spacer(modifier = Modifier.width(8.dp))
        // A null text renders as an empty string, so the image and spacer still appear.
        Text(
            text = text ?: "",
            maxLines = 1,
            style = mediumTextStyle(16.sp, Color.White)
        )
    }
}
