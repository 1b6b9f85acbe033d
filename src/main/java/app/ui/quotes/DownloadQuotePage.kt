/*
 * Hosts the download flow as a small state machine that starts on the DOWNLOAD screen and swaps
 * its content by the current DownloadQuoteScreen value. The download and pending views get one
 * shared setScreen callback that changes both the screen and an optional message. The FAILED
 * screen reads that message, and the success and failure screens only get the back action.
 */
package app.ui.quotes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.LifecycleOwner
import com.android.zero.ui.composeui.quotes.DownloadQuoteScreen
import com.android.zero.viewmodels.DownloadQuoteViewModel
import com.android.zero.viewmodels.QuoteViewModel
import paymentstatus.PaymentFailedView
import paymentstatus.PaymentSuccessView
import evretra.EvreTraView

@Composable
fun DownloadQuotePage(
    viewModel: DownloadQuoteViewModel,
    videoViewModel: QuoteViewModel,
    onBackPress: () -> Unit,
    lifecycleOwner: androidx.lifecycle.LifecycleOwner
) {
    // Remembered across recompositions, so a screen change made through setScreen persists until
    // the next call.
    val screen = remember { mutableStateOf(DownloadQuoteScreen.DOWNLOAD) }
    val failureMessage = remember { mutableStateOf<String?>(null) }

    // Keyed on the two state holders, so the same lambda instance is reused while they live and
    // child views are not handed a new callback on each recomposition.
    val setScreen: (DownloadQuoteScreen, String?) -> Unit = remember(screen, failureMessage) {
        { newScreen, message ->
            screen.value = newScreen
            // Every switch overwrites the message, so moving with a null message clears any
            // earlier failure text.
            failureMessage.value = message
        }
    }

    when (screen.value) {
        DownloadQuoteScreen.DOWNLOAD -> {
            EvreTraView(
                viewModel = viewModel,
                videoViewModel = videoViewModel,
                onBackPress = onBackPress,
                changeScreen = setScreen,
                lifecycleOwner = lifecycleOwner
            )
        }
        DownloadQuoteScreen.SUCCESS -> {
            PaymentSuccessView(onBackPress)
        }
        DownloadQuoteScreen.FAILED -> {
               PaymentFailedView(onBackPress,failureMessage.value)
        }
        // The pending view gets the shared no-op as its animation-end action, so only its own
        // changeScreen calls move the flow on.
        DownloadQuoteScreen.PENDING -> PaymentPendingView(
            viewModel = viewModel,
            onAnimationEnd = DownloadQuotePageNoop.instance,
            changeScreen = setScreen
        )
    }
}
