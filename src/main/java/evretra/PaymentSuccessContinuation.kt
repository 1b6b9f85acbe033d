/*
 * A suspending function object that, whatever scope it is given, switches to the SUCCESS screen
 * with a null argument.
 */
package evretra

import com.android.zero.ui.composeui.quotes.DownloadQuoteScreen
import kotlinx.coroutines.CoroutineScope

class PaymentSuccessContinuation(private val changeScreen: (DownloadQuoteScreen, String?) -> Unit) : suspend (CoroutineScope) -> Unit {
	override suspend operator fun invoke(scope: CoroutineScope) {
		changeScreen(DownloadQuoteScreen.SUCCESS, null)
	}
}
