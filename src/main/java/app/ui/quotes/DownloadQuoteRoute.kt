/*
 * Drives the plan purchase flow by keeping the current DownloadQuoteScreen and an optional message
 * in remembered state and showing the matching view. Child views switch screens by calling
 * updateScreen, which sets both values together, so the FAILED view shows the message passed along
 * with that switch.
 */
package app.ui.quotes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.android.zero.ui.composeui.quotes.DownloadQuoteScreen
import com.android.zero.viewmodels.DownloadQuoteViewModel
import paymentstatus.PaymentFailedView
import paymentstatus.PaymentSuccessView

object DownloadQuoteRoute {
    @Composable
    fun BuyPlanView(
        viewModel: DownloadQuoteViewModel,
        onBackPress: () -> Unit,
        onGuestUserAction: () -> Unit
    ) {
        val screenState = remember { mutableStateOf(DownloadQuoteScreen.DOWNLOAD) }
        val messageState = remember { mutableStateOf<String?>(null) }

        val updateScreen: (DownloadQuoteScreen, String?) -> Unit = { newScreen, message ->
            screenState.value = newScreen
            messageState.value = message
        }

        when (screenState.value) {
            DownloadQuoteScreen.DOWNLOAD ->
                PaymentInitiatingView(viewModel, updateScreen, onBackPress, onGuestUserAction)

            DownloadQuoteScreen.SUCCESS -> PaymentSuccessView(onBackPress)
            DownloadQuoteScreen.FAILED ->
                PaymentFailedView(onBackPress, messageState.value)

            // The pending view gets EmptyAction.noOp, a lambda that does nothing, as its second
            // argument, plus updateScreen so it can move on.
            DownloadQuoteScreen.PENDING ->
                PaymentPendingView(viewModel, EmptyAction.noOp, updateScreen)

            else -> {}
        }
    }
    internal object EmptyAction {
        val noOp = {}
    }
}
