/*
 * Starts a plan purchase. The view model initiates a transaction, and only if it returns both an
 * id and a redirect URL does the current BaseActivity open that URL, with a PaymentClosedListener
 * to verify the payment later. Otherwise a toast is shown and nothing opens. BuyPlanCoroutine
 * wraps this as a suspend lambda and then resets a Compose loading flag.
 */
package app.ui.quotes

import app.helpers.showToast
import android.content.Context
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.ui.composeui.quotes.DownloadQuoteScreen
import com.android.zero.viewmodels.DownloadQuoteViewModel
import app.base.BaseActivity
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun buyPlanCoroutine(
    downloadQuoteViewModel: DownloadQuoteViewModel,
    plan: String,
    ioScope: CoroutineScope,
    onScreenChange: (DownloadQuoteScreen, String?) -> Unit,
    mainActivity: Context
) {
    val response = downloadQuoteViewModel.initiateTransaction(plan)
    // A null response also ends up here, because a null id or URL counts as empty.
    if (response?.transactionId.isNullOrEmpty() || response?.redirectionInfo?.url.isNullOrEmpty()) {
        // report the failed initiation on the main dispatcher
        withContext(Dispatchers.Main) {
            mainActivity.showToast(mainActivity.getString(R.string.unable_to_initiate_transaction))
        }
        return
    }
    (ApplicationContext.activityContext as BaseActivity).openUrlForResult(
        response?.redirectionInfo?.url!!,
        PaymentClosedListener(
            ioScope,
            downloadQuoteViewModel,
            response,
            onScreenChange,
            mainActivity
        )
    )
}

/**
 * The footer's purchase launch: runs [buyPlanCoroutine] for the chosen plan, then clears the
 * footer's loading flag that was set before the launch.
 */
class BuyPlanCoroutine(
    private val downloadQuoteViewModel: DownloadQuoteViewModel,
    private val plan: String,
    private val ioScope: CoroutineScope,
    private val onScreenChange: (DownloadQuoteScreen, String?) -> Unit,
    private val mainActivity: Context,
    private val loading: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        buyPlanCoroutine(downloadQuoteViewModel, plan, ioScope, onScreenChange, mainActivity)
        // The flag is cleared on both paths, once the page opens or the toast shows, not when the
        // payment finishes.
        loading.value = false
    }
}
