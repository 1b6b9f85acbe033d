/*
 * Reveals text one character every speed milliseconds with a trailing bar cursor. It pauses a
 * second at the end and then repeats for as long as it stays composed.
 */
package app.ui.common

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

@Composable
fun TypewriterText(
    text: String, modifier: Modifier = Modifier,
    style: TextStyle = TextStyle(
        color = Color.Gray,
        fontSize = 18.sp,
    ), speed: Long = 1000
) {
    var displayedText by remember { mutableStateOf("") }
    var currentIndex by remember { mutableStateOf(0) }

    // Keyed on Unit, so the loop starts once and ignores later parameter changes; empty text skips
    // the loop and leaves the Text blank.
    LaunchedEffect(Unit) {
        while (currentIndex < text.length) {
            displayedText =
                text.substring(0, currentIndex + 1) + "|" // Show text up to index with cursor
            currentIndex++
            delay(speed)

            if (currentIndex == text.length) { // At the end of typing
                delay(1000) // Pause
                // For "Hi", the shown states cycle through H|, then Hi|, a pause, and H| again.
                currentIndex = 0 // Reset for restart
            }
        }
    }

    Text(
        modifier = modifier, text = displayedText, style = style
    )
}
