/*
 * Builds the daily-quote popup view for a Context and stores it in popupState, so share handlers
 * can read the same view.
 */
package app.ui.quotes

import android.content.Context
import androidx.compose.runtime.MutableState
import com.android.zero.viewmodels.DailyQuotePopupViewModel

private class PopupViewFactory(
    private val viewModel: DailyQuotePopupViewModel,
    private val popupState: MutableState<DailyQuotePopupComposeView?>
) : (Context) -> DailyQuotePopupComposeView {
    override fun invoke(context: Context): DailyQuotePopupComposeView {
        val view =
            DailyQuotePopupComposeView(context = context, viewModel = viewModel)
        // Stored before returning, so QuoteShareClick can cast popupState.value to this view.
        popupState.value = view
        return view
    }
}
