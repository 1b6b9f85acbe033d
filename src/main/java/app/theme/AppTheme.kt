package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The app's Compose theme: Material 3 with the app typography from AppTypography.kt.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(typography = typography, content = content)
}
