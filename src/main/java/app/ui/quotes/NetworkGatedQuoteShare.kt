/*
 * Click handler that checks for a Wi-Fi, cellular or Ethernet connection before sharing the quote
 * card held in cardState. When connected, useSharePicker chooses the path: either log a share
 * event and pass the card to onShareWithOthers with the OTHERS target, or hand it to
 * onShareDirect. Without a connection it shows a no-internet toast and shares nothing.
 */
package app.ui.quotes

import app.helpers.showToast
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import app.share.CommonUtils
import app.share.EventTracker
import com.android.zero.R
import com.android.zero.common.ApplicationContext

/**
 * Helper to create network-gated click handler for quote card share.
 */
@Suppress("DEPRECATION")
class NetworkGatedQuoteShare(
  private val useSharePicker: Boolean,
  private val onShareWithOthers: (View, Boolean, CommonUtils.ShareTarget) -> Unit,
  private val cardState: MutableState<QuoteFeedCardComposeView?>,
  private val onShareDirect: (View) -> Unit,
  private val context: Context
) : () -> Unit {
  override fun invoke() {
    val cm = ApplicationContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // API 23 and above read the active network's transports, while older releases fall back to the
    // deprecated activeNetworkInfo type. A network with none of the three transports counts as
    // offline.
    val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      val network = cm.activeNetwork
      if (network != null) {
        val capabilities = cm.getNetworkCapabilities(network)
        capabilities != null && (
          capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
          )
      } else false
    } else {
      @Suppress("DEPRECATION")
      val activeNetworkInfo = cm.activeNetworkInfo
      activeNetworkInfo != null && (
        activeNetworkInfo.type == ConnectivityManager.TYPE_ETHERNET ||
          activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI ||
          activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE
        )
    }

    if (isConnected) {
      if (useSharePicker) {
        EventTracker.trackEventWithData("quotes", "quote_feed_card_share", false)
        // The cast throws if cardState holds null, so the card must be set before a click.
        onShareWithOthers(cardState.value as QuoteFeedCardComposeView, true, CommonUtils.ShareTarget.OTHERS)
      } else {
        onShareDirect(cardState.value as QuoteFeedCardComposeView)
      }
    } else {
      // Reports the missing connection with the no-internet string
      context.showToast(context.getString(R.string.no_internet_check_before_proceeding))
    }
  }
}
