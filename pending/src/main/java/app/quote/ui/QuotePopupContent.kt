package app.quote.ui

import androidx.compose.runtime.Composable
import app.theme.AppTheme

@Composable
fun QuotePopupContent(
    fragment: DailyQuotePopupFragment,
    onDismiss: () -> Unit,
    onQuoteSelected: (String) -> Unit,
) {
    // Wraps DescriptionText in AppTheme so the popup renders with the app's theme.
    AppTheme {
        DescriptionText(
            fragment = fragment,
            onDismiss = onDismiss,
            onQuoteSelected = onQuoteSelected,
        )
    }
}
