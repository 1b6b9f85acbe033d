/*
 * Handles a tap on a quote's share button. It first checks the network and stops with a toast when
 * offline. When online, it either hands sharing to onShare or passes the quote card on to be
 * downloaded or opened.
 */
package app.ui.quotes

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.MediaItem
import app.share.CommonUtils
import app.share.EventTracker

class QuoteShareClickAction(
    private val shouldShareImmediately: Boolean,
    private val onShare: (Boolean, MediaItem?, () -> Unit, () -> Unit) -> Unit,
    private val mediaItemState: State<MediaItem?>,
    private val isQuoteOnly: Boolean,
    private val onQuoteDownloaded: (View, Boolean, CommonUtils.ShareTarget?) -> Unit,
    private val quoteCardState: MutableState<QuoteCardAV?>,
    private val onQuoteClick: (View) -> Unit,
    private val context: Context,
    private val showImageState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        val cm = ApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 the active network's capabilities are checked for Wi-Fi, cellular or
        // Ethernet transport, and older releases check the legacy network type; any other
        // transport counts as offline here.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork
            network?.let {
                val capabilities = cm.getNetworkCapabilities(it)
                capabilities?.let {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                }
            } ?: false
        } else {
            val activeNetwork = cm.activeNetworkInfo
            activeNetwork != null && (
                activeNetwork.type == ConnectivityManager.TYPE_WIFI ||
                    activeNetwork.type == ConnectivityManager.TYPE_MOBILE ||
                    activeNetwork.type == ConnectivityManager.TYPE_ETHERNET
                )
        }
        // When offline, only the toast is shown and no callback runs.
        if (!isConnected) {
            Toast.makeText(context, context.getString(R.string.no_internet_check_before_proceeding), Toast.LENGTH_SHORT).show()
            return
        }
        if (shouldShareImmediately) {
            // The two lambdas let onShare show or hide the image through showImageState; the first
            // argument is always false on this path.
            onShare(
                false,
                mediaItemState.value,
                { showImageState.value = true },
                { showImageState.value = false }
            )
        } else {
            // The casts throw if quoteCardState holds null, so the card must be set before a click
            // is handled.
            if (isQuoteOnly) {
                EventTracker.trackEventWithData("quotes", "quote_downloaded", false)
                // Quote-only cards are logged as downloaded and passed on with true and no share
                // target.
                onQuoteDownloaded(quoteCardState.value as QuoteCardAV, true, null)
            } else {
                onQuoteClick(quoteCardState.value as QuoteCardAV)
            }
        }
    }
}
