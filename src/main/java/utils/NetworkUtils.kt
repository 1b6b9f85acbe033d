/*
 * Asks ConnectivityManager about the active network in one of two ways, chosen by API level. Both
 * branches accept the same three transports.
 */
package utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.android.zero.common.ApplicationContext

/**
 * True when the active network is Wi-Fi, cellular or Ethernet. A missing network or missing
 * capabilities count as offline.
 */
@Suppress("DEPRECATION")
fun isNetworkAvailable(appContext: ApplicationContext): Boolean {
    val cm = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // activeNetwork and getNetworkCapabilities need API 23 (M), which is why the code splits
        // by version. A network with only another transport, such as Bluetooth, gives false.
        val network = cm.activeNetwork ?: return false
        val capabilities = cm.getNetworkCapabilities(network) ?: return false
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
    } else {
        // Before M, the deprecated NetworkInfo type is compared instead, which is why the function
        // carries the deprecation suppression.
        val activeNetworkInfo = cm.activeNetworkInfo ?: return false
        activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI ||
            activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE ||
            activeNetworkInfo.type == ConnectivityManager.TYPE_ETHERNET
    }
}
