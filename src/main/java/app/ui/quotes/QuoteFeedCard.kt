/*
 * Renders a white card that hosts a QuoteFeedCardComposeView inside Compose, with a share button
 * and a "view more" link under it. The guest flag, premium flag and current quote come from flows
 * on QuoteFeedCardViewModel. A share tap goes through loginGate, which either runs a
 * NetworkGatedQuoteShare callback or shows the login sheet to guests when remote config requires
 * login first. That callback is built with shareAction and downloadQuote. shareAction asks for
 * storage permission on Android 10 and below before starting quoteFeedDownloadCoroutine, and
 * downloadQuote captures the view and passes the bitmaps to ShareBitmapsAction. The link checks
 * connectivity and passes a non-empty quote id to goToQuotes.
 */
package app.ui.quotes

import app.helpers.showToast
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import app.base.BaseActivity
import app.ui.common.ShuruPrimaryButton
import app.helpers.reportException
import app.share.CommonUtils
import app.share.EventTracker
import app.share.requestStoragePermission
import app.theme.subHead16
import app.theme.label12
import app.theme.typography
import app.theme.Dimens
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.viewmodels.QuoteFeedCardViewModel
import kotlinx.coroutines.launch

/**
 * The guest-login and pre-Q share paths cast ApplicationContext.activityContext to BaseActivity,
 * so they expect a BaseActivity to be in front when the tap happens.
 */
@Composable
fun QuoteFeedCard(
    viewModel: QuoteFeedCardViewModel,
    goToQuotes: (quoteId: String) -> Unit
) {
    // Kept as State, not as its value, so loginGate and ViewCaptureTask read the guest
    // flag at click time.
    val isGuestUser = viewModel.isGuestUser.collectAsState()
    // Guests are never treated as premium
    val isPremium = if (isGuestUser.value) false else viewModel.isPremium.collectAsState().value
    // Delegated, so the explore click reads the latest quote from the flow at tap time, not a copy
    // taken during composition.
    val quote by viewModel.quote.collectAsState()
    val context = LocalContext.current
    // Null until the AndroidView factory runs. remember keeps the same holder across
    // recompositions, so the share callback built on each click sees the created view.
    val quoteFeedCardView = remember { mutableStateOf<QuoteFeedCardComposeView?>(null) }
    // With no quotes config the login gate is off and shares run directly. The value is read again
    // on every composition.
    val loginBeforeShare = FirebaseRemoteConfigUtil.getQuotesConfig()?.loginBeforeShare ?: false
    val coroutineScope = rememberCoroutineScope()

    // Every call starts its own coroutine in the composition's scope, so a coroutine still running
    // stops if the card leaves composition.
    val shareWithOthers: (View, Boolean, CommonUtils.ShareTarget) -> Unit = { view, callBeforeSharing, shareTarget ->
        coroutineScope.launch {
            quoteFeedDownloadCoroutine(
                showImage = callBeforeSharing,
                view = view,
                context = context,
                quoteFeedCardViewModel = viewModel,
                onDownloaded = shareTarget
            )
        }
    }

    // Keyed on shareWithOthers, so this wrapper is rebuilt whenever that lambda's identity changes
    // and never calls a stale one.
    val shareAction: (View, Boolean, CommonUtils.ShareTarget) -> Unit = remember(shareWithOthers) {
        { view, callBeforeSharing, shareTarget ->
            val sdkInt = Build.VERSION.SDK_INT
            // Android 10 and below go through the permission check first
            if (sdkInt <= Build.VERSION_CODES.Q) {
                // The handler gets shareWithOthers and the three share arguments, so it holds
                // everything the direct branch below passes.
                requestStoragePermission(
                    ApplicationContext.activityContext as BaseActivity,
                    PermissionStatusHandler(shareWithOthers, view, callBeforeSharing, shareTarget)
                )
            } else {
                shareWithOthers(view, callBeforeSharing, shareTarget)
            }
        }
    }

    // The guest State is passed itself, not its value, so ViewCaptureTask can read the current
    // guest flag when it runs.
    val downloadQuote: (View) -> Unit = { view ->
        coroutineScope.launch {
            ViewCaptureTask(
                model = viewModel,
                view = view,
                bottomVisible = isGuestUser,
                onCaptured = ShareBitmapsAction
            ).run()
        }
    }

    // Keyed on the State object, not its value, so only a change in the remote-config flag
    // rebuilds this lambda. The guest check is read from State at each tap.
    val loginGate: (() -> Unit) -> Unit = remember(loginBeforeShare, isGuestUser) {
        { callback ->
            if (!loginBeforeShare) {
                callback()
            } else if (isGuestUser.value) {
                // For a guest the callback is never run. The only result is the login bottom
                // sheet.
                val baseActivity = ApplicationContext.activityContext as BaseActivity
                try {
                    val activity: BaseActivity = ApplicationContext.activityContext as BaseActivity
                    // This check runs at tap time only. The runnable posted 100 ms later does not
                    // check the activity again.
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        Handler(Looper.getMainLooper())
                            .postDelayed({ activity.showLoginBottomSheet(null, baseActivity) }, 100L)
                    }
                } catch (e: Exception) {
                    // Any exception from the cast, the check or the post is reported and
                    // swallowed, so the tap ends quietly.
                    e.reportException()
                }
            } else {
                callback()
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(Dimens.spacingLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    elevation = Dimens.spacingSmall,
                    shape = RoundedCornerShape(Dimens.cornerRadius),
                    clip = true
                )
        ) {
            // The factory runs once when the view is created and stores the view in
            // quoteFeedCardView. Clipping the shadow above cuts the view to the rounded shape.
            androidx.compose.ui.viewinterop.AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { ctx ->
                    QuoteFeedCardComposeView(ctx, viewModel = viewModel)
                        .also { quoteFeedCardView.value = it }
                }
            )
        }
        Spacer(modifier = Modifier.height(Dimens.spacingMedium))
        Text(
            text = stringResource(id = R.string.share_daily_status_desc),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.color_767676),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = typography.label12
        )
        Spacer(modifier = Modifier.height(Dimens.spacingMedium))

        // isPremium is fixed at the value from this composition when NetworkGatedQuoteShare is built.
        ShuruPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.color_64B161),
            onClick = {
                loginGate(NetworkGatedQuoteShare(isPremium, shareAction, quoteFeedCardView, downloadQuote, context))
            },
            content = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        modifier = Modifier.size(Dimens.spacingLarge),
                        painter = painterResource(id = R.drawable.ic_share_white),
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.width(Dimens.spacingSmall))
                    Text(
                        text = stringResource(id = R.string.share),
                        color = colorResource(id = R.color.col_000000_white),
                        style = typography.subHead16
                    )
                }

            }
        )
        Spacer(modifier = Modifier.height(Dimens.spacingSmall))
        ShuruPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.transparent),
            onClick = {
                val connectivityManager = ApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
                val isConnected = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    // On API 23 and up, a network counts as connected only if its capabilities
                    // report Wi-Fi, cellular or Ethernet transport. No active network, null
                    // capabilities or another transport count as offline.
                    val activeNetwork = connectivityManager.activeNetwork
                    if (activeNetwork == null) {
                        false
                    } else {
                        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                        capabilities?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) == true ||
                                capabilities?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                                capabilities?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET) == true
                    }
                } else {
                    // Below API 23 only the type of the deprecated active network info is compared
                    // against mobile, Wi-Fi and Ethernet.
                    @Suppress("DEPRECATION")
                    val networkInfo = connectivityManager.activeNetworkInfo
                    networkInfo != null && (networkInfo.type == android.net.ConnectivityManager.TYPE_MOBILE ||
                            networkInfo.type == android.net.ConnectivityManager.TYPE_WIFI ||
                            networkInfo.type == android.net.ConnectivityManager.TYPE_ETHERNET)
                }
                if (isConnected) {
                    // The explore event is logged on every tap while online, before the quote id
                    // is checked.
                    EventTracker.trackEventWithData("quotes", "quote_feed_card_explore", false)
                    // A null quote, a null id or an empty id leaves the tap doing nothing after
                    // the event.
                    quote?.id?.apply {
                        if (isNotEmpty()) goToQuotes(this)
                    }
                } else {
                    // Offline taps only show this toast and never reach goToQuotes.
                    context.showToast(context.getString(R.string.no_internet_check_before_proceeding))
                }
            },
            content = {
                Text(
                    text = stringResource(id = R.string.view_more),
                    color = colorResource(id = R.color.color_64B161),
                    style = typography.subHead16,
                    modifier = Modifier.drawBehind {
                        // Stroke.DefaultMiter (4f) is used here as the line width in pixels.
                        val strokeWidth = Stroke.DefaultMiter
                        val width = size.width
                        // The line is raised by half its width so it stays inside the text bounds.
                        // For example, with a height of 40 px the line sits at y = 38 and covers
                        // 36 to 40.
                        val height = size.height - strokeWidth / 2
                        drawLine(
                            color = Color(0xFF64B161),
                            start = Offset(0f, height),
                            end = Offset(width, height),
                            strokeWidth = strokeWidth
                        )
                    }
                )
            }
        )
    }
}
