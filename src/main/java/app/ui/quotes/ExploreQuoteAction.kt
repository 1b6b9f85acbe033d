/*
 * Click action that checks whether the active network uses a Wi-Fi, cellular or Ethernet
 * transport. If so, it logs the explore event and passes the quote id to onExplore; otherwise it
 * shows a no-internet toast.
 */
package app.ui.quotes

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.share.EventTracker
import app.helpers.showToast
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.dto.QuoteModel

class ExploreQuoteAction(
    private val quote: QuoteModel?,
    private val onExplore: (String) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val connectivityManager = ApplicationContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and later read the active network's capabilities, while older releases fall back
        // to activeNetworkInfo's type. Either way only the transport is checked, not whether the
        // network actually reaches the internet.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network == null) false
            else {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                if (capabilities == null) false
                else capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork == null) false
            else when (activeNetwork.type) {
                ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET -> true
                else -> false
            }
        }
        if (isConnected) {
            EventTracker.trackEventWithData("quotes", "quote_daily_popup_explore", false)
            // The event is logged even when the id is null or empty; onExplore runs only for a
            // non-empty id, which is what keeps the !! below from throwing.
            if(!quote?.id.isNullOrEmpty()) {
                onExplore(quote!!.id!!)
            }
        } else {
            context.showToast(context.getString(R.string.no_internet_check_before_proceeding))
        }
    }
}
