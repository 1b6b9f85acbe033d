/*
 * Renders a card header as one line of text in the caller's colour, with medium weight and label12
 * style. The text sits at the start of a row padded 16dp horizontally and 4dp vertically, and it
 * is drawn when the object is invoked inside composition.
 */
package app.ui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.typography
import app.theme.label12

class CommunicationCardHeader(
    val text: String,
    val color: Color
) {
    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            // The explicit fontWeight is merged over the label12 style, so Medium applies even if
            // the style defines its own weight.
            Text(
                text = text,
                color = color,
                fontWeight = FontWeight.Medium,
                style = typography.label12,
            )
        }
    }
}
