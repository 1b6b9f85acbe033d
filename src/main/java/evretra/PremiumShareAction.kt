/*
 * Draws a tappable share action that shows an item's icon and title, and runs the item's click
 * handler only when the device has a network. One remembered Boolean state drives both the loading
 * spinner and a tap guard. The three lambdas passed to item.onClick set that state through
 * setSheetVisible. While it is true, a spinner replaces the icon and taps do nothing. With no
 * network, a toast is shown instead and the state is left unchanged.
 */
package evretra

import app.theme.label10
import app.helpers.showToast
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight

import android.content.Context

import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.viewmodels.DownloadQuoteViewModel
import com.android.zero.viewmodels.PremiumShareModel

import app.ui.common.AppImage
import app.share.clickableWithoutIndicator
import app.theme.Dimens

@Composable
fun PremiumShareAction(viewModel: DownloadQuoteViewModel, item: com.android.zero.viewmodels.PremiumShareModel) {
    val context = LocalContext.current

    // Shared loading flag: true means a handler is in progress, so taps are ignored and the
    // spinner shows.
    val showSheet = remember {
        mutableStateOf(false)
    }

    // Keyed on showSheet so the same lambda survives recompositions; the handler calls it to
    // switch the icon to the spinner.
    val startLoading = remember(showSheet) {
        {
            showSheet.setSheetVisible(true)
        }
    }

    // Both this and dismissLoading clear the flag, so either way of ending the work restores the
    // icon and re-enables taps.
    val stopLoading = remember(showSheet) {
        {
            showSheet.setSheetVisible(false)
        }
    }

    val dismissLoading = remember(showSheet) {
        {
            showSheet.setSheetVisible(false)
        }
    }

    Box(modifier = Modifier.widthIn(min = Dimens.minWidth).fillMaxHeight().clickableWithoutIndicator {
                // Blocks a second tap from starting another handler while the flag is still true.
                if (!showSheet.value) {
                    val cm =
                        ApplicationContext.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                    // On API 23 and later the active network's capabilities decide: Wi-Fi,
                    // cellular or Ethernet transport counts as connected, and a missing network or
                    // missing capabilities yield false.
                    val connected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val activeNetwork = cm.activeNetwork
                        val networkCapabilities = activeNetwork?.let { cm.getNetworkCapabilities(it) }
                        networkCapabilities?.let {
                            when {
                                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)     -> true
                                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                                else                                                    -> false
                            }
                        } ?: false
                    } else {
                        // Older releases use the NetworkInfo type instead, accepting mobile, Wi-Fi
                        // or Ethernet; a null active network means not connected.
                        val activeNetwork = cm.activeNetworkInfo
                        activeNetwork?.let {
                            when (it.type) {
                                ConnectivityManager.TYPE_MOBILE   -> true
                                ConnectivityManager.TYPE_WIFI     -> true
                                ConnectivityManager.TYPE_ETHERNET -> true
                                else                              -> false
                            }
                        } ?: false
                    }

                    if (connected) {
                        // The handler decides when to call the three callbacks; nothing in this
                        // composable resets the flag after this call.
                        item.onClick(startLoading, stopLoading, dismissLoading)
                    } else {
                        context.showToast(context.getString(R.string.no_internet_check_before_proceeding))
                    }
                }
            }, contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier.size(size = Dimens.loaderSize)
                ) {
                    // Reads the same flag as the tap guard, so the spinner is visible exactly
                    // while taps are blocked.
                    if (showSheet.value) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(Dimens.loaderSize),
                            color = Color(0xff767676)
                        )

                    } else {
                        AppImage(
                            modifier = Modifier.size(size = Dimens.iconSize), image = item.icon, contentScale = ContentScale.FillWidth
                        )
                    }
                }

                app.theme.typography.label10.let {
                    Text(
                        item.title, color = Color(0xff3f3f3f), fontWeight = FontWeight.Medium,
                        style = it
                    )
                }
            }
        }
    }

/**
 * Writing the Compose state triggers recomposition of PremiumShareAction, which swaps between
 * spinner and icon.
 */
fun MutableState<Boolean>.setSheetVisible(visible: Boolean) {
    this.value = visible
}
