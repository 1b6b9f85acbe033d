/*
 * Shows a waiting screen while polling the view model for the result of a pending payment. One
 * effect, started on first composition, runs up to 20 rounds. Each round starts a status check for
 * the current transaction id on the IO dispatcher and then waits 3 seconds. A successful check
 * marks the user premium in the view model and in UserPrefs, posts a refresh-after-payment flag
 * and moves to SUCCESS once subscriptions refresh. Without a transaction id, a round shows a
 * failure toast and returns to DOWNLOAD; after 20 rounds the FAILED screen is shown.
 */
package app.ui.quotes

import app.helpers.showToast
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.share.UserPrefs
import app.theme.label12
import app.theme.label16
import app.theme.typography
import app.theme.Dimens
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.android.zero.R
import com.android.zero.ui.composeui.quotes.DownloadQuoteScreen
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.DownloadQuoteViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun PaymentPendingView(viewModel: DownloadQuoteViewModel, onAnimationEnd: () -> Unit, changeScreen: (DownloadQuoteScreen, String?) -> Unit) {

    // Round counter kept in composition state; one increment per round means 20 rounds of 3
    // seconds, so polling ends after about 60 seconds.
    val pollCount = remember { mutableStateOf(0) }
    val currentContext: Context = LocalContext.current

    // Keyed on Unit, so the loop starts once when the view enters composition and is cancelled
    // when it leaves, which also cancels the status checks launched inside it.
    LaunchedEffect(Unit) {
        // Poll the transaction status every 3 seconds, up to 20 times
        while (pollCount.value < 20) {
            viewModel.transactionDetails.value?.transactionId?.let { txnId ->
                launch(Dispatchers.IO) {
                    val status = viewModel.checkTransactionStatus(txnId)
                    if (status?.success == true) {
                        viewModel.setIsPremium(true)
                        UserPrefs.setPremiumUser(true)
                        CommonViewModel.forceRefreshAfterPayment.postValue(true)

                        // The move to SUCCESS is passed as the callback to refreshSubscriptions
                        // rather than called directly.
                        CommonViewModel.refreshSubscriptions {
                            changeScreen(DownloadQuoteScreen.SUCCESS, null)
                        }
                    }
                }
                delay(3000L)
                pollCount.value += 1
            } ?: withContext(Dispatchers.Main) {
                currentContext.showToast(currentContext.getString(R.string.transaction_failed))
                changeScreen(DownloadQuoteScreen.DOWNLOAD, null)
                // Counted as a round too, so the loop waits (and ends when the view leaves) instead of repeating at once
                delay(3000L)
                pollCount.value += 1
            }
        }
        // Reached once pollCount hits 20.
        changeScreen(DownloadQuoteScreen.FAILED, currentContext.getString(R.string.unable_to_verify_payment))
    }

    val labelLarge = typography
    // The composition loads from a URL, and value stays null until loading finishes.
    val animationSpec = rememberLottieComposition(
        LottieCompositionSpec.Url(
            "https://media.example/input/1695032279037.lottie"
        )
    )
    Column(
        verticalArrangement = Arrangement.Center,
        modifier = Modifier
            .fillMaxSize()
            .padding(Dimens.screenPadding)
    ) {
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

            LottieAnimation(
                composition = animationSpec.value,
                modifier = Modifier.size(300.dp),
                iterations = LottieConstants.IterateForever,
            )

            Text(
                text = stringResource(R.string.waiting_payment_status),
                fontWeight = FontWeight.SemiBold,
                style = labelLarge.label16

            )

            Spacer(modifier = Modifier.height(Dimens.mediumSpacing))

            Text(
                text = stringResource(R.string.no_backpress_or_close_app),
                color = colorResource(id = R.color.color_5C5C5C),
                style = labelLarge.label12
            )
        }
    }
}
