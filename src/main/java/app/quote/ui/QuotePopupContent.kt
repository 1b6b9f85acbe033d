package app.quote.ui

import androidx.compose.runtime.Composable
import app.theme.AppTheme
import app.ui.quotes.DailyQuotePopupView

@Composable
fun QuotePopupContent(
    fragment: DailyQuotePopupFragment,
    onDismiss: () -> Unit,
    onQuoteSelected: (String) -> Unit,
) {
    // Wraps DailyQuotePopupView in AppTheme so the popup renders with the app's theme.
    AppTheme {
        DailyQuotePopupView(
            viewModel = fragment.viewModel,
            onBackPress = onDismiss,
            goToQuotes = onQuoteSelected,
        )
    }
}
