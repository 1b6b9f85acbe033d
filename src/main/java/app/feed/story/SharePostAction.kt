/*
 * Share button handler. When remote config allows the premium page and the first visual media is a
 * video, it checks for an active Wi-Fi, cellular or Ethernet network: with none it shares the
 * video to WhatsApp directly, and with one it opens the download sheet. In every other case the
 * post is shared to WhatsApp with its title, adding a thumbnail if remote config says so.
 */
package app.feed.story

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.models.ShareChannel
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.presentation.views.StoryInfoView

class SharePostAction(private val infoView: StoryInfoView) : Function0<Unit> {
    override fun invoke() {
        if (FirebaseRemoteConfigUtil.canOpenPremiumPage() && infoView.firstVisualMedia?.isVideo() == true) {
            val connectivityManager = ApplicationContext.context
                .getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager
            val isNetworkAvailable: Boolean?
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                val capabilities =
                    network?.let { connectivityManager.getNetworkCapabilities(it) }
                isNetworkAvailable = capabilities?.run {
                    when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                        else -> false
                    }
                }
            } else {
                // Older APIs use NetworkInfo type checks instead; no active network yields false.
                val networkInfo = connectivityManager.activeNetworkInfo
                isNetworkAvailable =
                    (networkInfo != null) && ((networkInfo.type == ConnectivityManager.TYPE_MOBILE || networkInfo.type == ConnectivityManager.TYPE_WIFI || networkInfo.type == ConnectivityManager.TYPE_ETHERNET))
            }
            if(isNetworkAvailable != true) {
                infoView.sharePost(isVideo = true, shareThumbnail = false, ShareChannel.WHATSAPP)
            } else
                infoView.showDownloadSheet(infoView.firstVisualMedia)
        } else
            infoView.sharePostWithTitle(
                infoView.sharePostTitle,
                shareChannel = ShareChannel.WHATSAPP,
                shareWithThumbnail = FirebaseRemoteConfigUtil.shareWithThumbnail()
            )
    }
}
