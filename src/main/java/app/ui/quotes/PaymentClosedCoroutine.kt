/*
 * Maps a transaction's checked status to a quote screen. No status gives FAILED with a
 * verify-error text, an initiated or pending code gives PENDING, and any other unsuccessful code
 * gives FAILED with the server's message. Success marks the user premium in both the view model
 * and the prefs.
 */
package app.ui.quotes

import android.content.Context
import com.android.zero.R
import com.android.zero.feed.data.models.dto.PlanTransactionResponse
import com.android.zero.ui.composeui.quotes.DownloadQuoteScreen
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.DownloadQuoteViewModel
import app.models.PaymentStatus
import app.share.UserPrefs

suspend fun paymentClosedCoroutine(
    viewModel: DownloadQuoteViewModel,
    response: PlanTransactionResponse,
    onScreenChange: (DownloadQuoteScreen, String?) -> Unit,
    context: Context
) {
    val status = viewModel.checkTransactionStatus(response.transactionId!!)
    if (status == null) {
        onScreenChange(
            DownloadQuoteScreen.FAILED,
            context.getString(R.string.unable_to_verify_payment)
        )
    } else if (status.success != true) {
        // This branch is reached when success is false or null.
        when (status.code) {
            PaymentStatus.PAYMENT_INITIATED, PaymentStatus.PAYMENT_PENDING -> onScreenChange(
                DownloadQuoteScreen.PENDING, null
            )

            else -> onScreenChange(DownloadQuoteScreen.FAILED, status.message)
        }
    } else {
        viewModel.setIsPremium(true)
        UserPrefs.setPremiumUser(true)
        CommonViewModel.refreshSubscriptions {
            // SUCCESS is reported only through the refresh callback, never directly.
            onScreenChange(DownloadQuoteScreen.SUCCESS, null)
        }
        CommonViewModel.forceRefreshAfterPayment.postValue(true)
    }
}
