/*
 * Lays out a horizontally scrolling row of rounded, bordered chips, one per suggestion string, and
 * passes the tapped chip's own text back to the caller, who decides what to do with it.
 */
package app.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One row of suggested comments; tapping one hands its text to [onSuggestionClick].
 */
@Composable
fun CommentTextField(suggestions: List<String>, onSuggestionClick: (String) -> Unit) {
    // Spacing comes from spacedBy, so the 8dp gap sits only between chips, while contentPadding
    // insets the first and last chip from the row's edges.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // No key is given, so chips are tracked by position. Two identical strings give two chips
        // that both report the same text.
        items(suggestions) { suggestion ->
            Surface(
                shape = RoundedCornerShape(16.dp),
                border = BorderStroke(1.dp, Color.LightGray),
                modifier = Modifier.clickable { onSuggestionClick(suggestion) }
            ) {
                // The padding sits inside the Surface that holds the click handler, so the whole
                // chip is tappable, including the padding.
                Text(
                    text = suggestion,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp)
                )
            }
        }
    }
}
