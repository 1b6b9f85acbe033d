/*
 * Share handler for the quote popup. It first checks that the active network uses Wi-Fi, cellular
 * or ethernet, and shows a toast if it does not. When connected, it shares the view in popupState,
 * either directly to OTHERS for the daily popup or through onOther.
 */
package app.ui.quotes

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.share.CommonUtils
import app.share.EventTracker
import com.android.zero.R
import com.android.zero.common.ApplicationContext

internal class QuoteShareClick(
    private val isDailyPopup: Boolean,
    private val onShare: (View, Boolean, CommonUtils.ShareTarget) -> Unit,
    private val popupState: MutableState<DailyQuotePopupComposeView?>,
    private val onOther: (View) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val connectivityManager =
            ApplicationContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and later read transport capabilities from the active network, while older
        // versions fall back to the deprecated network type.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            val capabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
            // A null network or null capabilities counts as not connected.
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            // A null activeNetworkInfo gives a null type and falls to false.
            when (connectivityManager.activeNetworkInfo?.type) {
                ConnectivityManager.TYPE_MOBILE,
                ConnectivityManager.TYPE_WIFI,
                ConnectivityManager.TYPE_ETHERNET -> true

                else -> false
            }
        }
        if (isConnected) {
            when {
                isDailyPopup -> {
                    EventTracker.trackEventWithData("quotes", "quote_daily_popup_share", false)
                    // popupState must already hold a view, which PopupViewFactory sets, or this
                    // cast throws.
                    onShare(
                        popupState.value as DailyQuotePopupComposeView,
                        true,
                        CommonUtils.ShareTarget.OTHERS
                    )
                }

                else -> onOther(popupState.value as DailyQuotePopupComposeView)
            }
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.no_internet_check_before_proceeding),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
