/*
 * Click handler for a quote card share that first checks for a Wi-Fi, cellular or Ethernet
 * connection and shows a no-internet toast when there is none. When connected it picks one of
 * three paths in order: the share picker with the current media item, a tracked quote share to
 * OTHERS, or a fallback share of the card view. The picker path receives two callbacks built over
 * sharedState, a SetTrueAction and a ResetLoadingAction.
 */
package app.ui.quotes

import app.helpers.showToast
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.share.CommonUtils
import app.share.EventTracker
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.MediaItem

@Suppress("DEPRECATION")
class QuoteCardShareAction(
  private val useSharePicker: Boolean,
  private val onShareWithPicker: (Boolean, MediaItem?, () -> Unit, () -> Unit) -> Unit,
  private val mediaState: State<MediaItem?>,
  private val useQuoteShare: Boolean,
  private val onQuoteShare: (View, Boolean, CommonUtils.ShareTarget) -> Unit,
  private val cardState: MutableState<QuoteCardAV?>,
  private val onShareFallback: (View) -> Unit,
  private val context: Context,
  private val sharedState: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    val cm = ApplicationContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Transport flags decide this on API 23 and above, and the deprecated network type decides it
    // below that.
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
        // useSharePicker wins over useQuoteShare, so if both are true no quote_shared event is
        // logged here.
        onShareWithPicker(true, mediaState.value, SetTrueAction(sharedState), ResetLoadingAction(sharedState))
      } else if (useQuoteShare) {
        EventTracker.trackEventWithData("quotes", "quote_shared", false)
        // Casts the card state, so a null value here throws instead of sharing.
        onQuoteShare(cardState.value as QuoteCardAV, true, CommonUtils.ShareTarget.OTHERS)
      } else {
        onShareFallback(cardState.value as QuoteCardAV)
      }
    } else {
      // Reports the missing connection with the no-internet string
      context.showToast(context.getString(R.string.no_internet_check_before_proceeding))
    }
  }
}
