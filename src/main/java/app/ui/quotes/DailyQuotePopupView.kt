/*
 * Shows the daily quote as a popup over a backdrop that fades to 60% black in 500 ms, while the
 * card slides up and fades in. It reads the guest, premium and quote state from the view model and
 * builds the share and dismiss callbacks that it passes to DailyQuotePopupContent. Guests are sent
 * to a login bottom sheet posted on the main thread. Premium users share the popup view directly,
 * after a storage permission request on Android Q and below. Other users hand the view to
 * DailyQuotePopupCapture together with DailyQuoteShareAction. Tapping the backdrop calls
 * onBackPress.
 */
package app.ui.quotes

import app.helpers.reportException
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.base.BaseActivity
import app.share.CommonUtils.ShareTarget
import app.share.EventTracker
import app.share.requestStoragePermission
import app.share.clickableWithoutIndicator
import app.theme.Dimens
import com.android.zero.common.ApplicationContext
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.viewmodels.DailyQuotePopupViewModel
import kotlinx.coroutines.launch

@Composable
fun DailyQuotePopupView(
    viewModel: DailyQuotePopupViewModel,
    onBackPress: () -> Unit,
    goToQuotes: (String) -> Unit
) {
    // The State object is kept rather than its value, so the remembered lambdas below read the
    // current guest status each time they run, not a value captured at composition.
    val isGuestUserState = viewModel.isGuestUser.collectAsState()

    // Guests are never treated as premium users
    val isPremium = if (isGuestUserState.value) false else viewModel.isPremium.collectAsState().value

    val quoteData by viewModel.quote.collectAsState()
    val quote = quoteData

    val context = LocalContext.current

    // Holds the popup's view once the content fills it in; onShareApp dereferences it with !!, so
    // it assumes the content has set it before any share runs.
    val popupView = remember { mutableStateOf<DailyQuotePopupComposeView?>(null) }
    val density = LocalDensity.current
    val backgroundColor = remember { Animatable(Color.Transparent) }
    // Starting at false with a target of true makes AnimatedVisibility play the enter animation on
    // first composition instead of appearing already shown.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }

    // If no quotes config is available, loginBeforeShare falls back to false and dismissal never
    // asks for login.
    val quotesConfig = FirebaseRemoteConfigUtil.getQuotesConfig()
    val loginBeforeShare = quotesConfig?.loginBeforeShare ?: false
    val coroutineScope = rememberCoroutineScope()

    // The Unit key runs the backdrop fade only once, each time this composable enters composition.
    LaunchedEffect(Unit) {
        backgroundColor.animateTo(
            targetValue = Color.Black.copy(alpha = 0.6f),
            animationSpec = tween(500)
        )
    }

    val onShareImage: (View, Boolean, ShareTarget) -> Unit = { view, isPremiumUser, shareTarget ->
        coroutineScope.launch {
            quoteImageShareCoroutine(isPremiumUser, viewModel, view, shareTarget, context)
        }
    }

    // On API 29 and below, sharing waits for storage permission through PermissionResultHandler,
    // which carries the same arguments; on newer versions onShareImage runs at once.
    val onSharePrepare: (View, Boolean, ShareTarget) -> Unit = remember(onShareImage) {
        { view, isPremiumUser, shareTarget ->
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                val activity = ApplicationContext.activityContext as BaseActivity
                requestStoragePermission(activity, PermissionResultHandler(onShareImage, view, isPremiumUser, shareTarget))
            } else {
                onShareImage(view, isPremiumUser, shareTarget)
            }
        }
    }

    val onPopupViewCreated: (View) -> Unit = { view ->
        coroutineScope.launch {
            DailyQuotePopupCapture(viewModel, view, isGuestUserState, DailyQuoteShareAction)
        }
    }

    // With loginBeforeShare off, the callback always runs. With it on, guests get the login sheet
    // instead and the callback is not invoked.
    val onAnimateDismiss: (() -> Unit) -> Unit = remember(loginBeforeShare, isGuestUserState) {
        { callback ->
            if (!loginBeforeShare) {
                callback()
            } else {
                if (isGuestUserState.value) {
                    val activity = ApplicationContext.activityContext as BaseActivity
                    try {
                        val currentActivity = ApplicationContext.activityContext as BaseActivity
                        val mainHandler = Handler(Looper.getMainLooper())
                        if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                            // The sheet is posted 100 ms later on the main looper, and only while
                            // the activity is neither finishing nor destroyed; exceptions inside
                            // the try are reported, not rethrown.
                            mainHandler.postDelayed(
                                { currentActivity.showLoginBottomSheet(null, activity) }, 100
                            )
                        }
                    } catch (e: Exception) {
                        e.reportException()
                    }
                } else {
                    callback()
                }
            }
        }
    }

    // Guests go to login; premium users are tracked and shared with isPremiumUser true; everyone
    // else goes through the capture path with the current popup view.
    val onShareApp: (ShareTarget) -> Unit =
        remember(isGuestUserState, isPremium, onSharePrepare, popupView, onPopupViewCreated) {
            { shareTarget ->
                if (isGuestUserState.value) {
                    val activity = ApplicationContext.activityContext as BaseActivity
                    try {
                        val currentActivity = ApplicationContext.activityContext as BaseActivity
                        val mainHandler = Handler(Looper.getMainLooper())
                        if (!currentActivity.isFinishing && !currentActivity.isDestroyed) {
                            mainHandler.postDelayed(
                                { currentActivity.showLoginBottomSheet(null, activity) }, 100
                            )
                        }
                    } catch (e: Exception) {
                        e.reportException()
                    }
                } else {
                    if (isPremium) {
                        EventTracker.trackEventWithData("quotes", "quote_shared", false)
                        onSharePrepare(popupView.value!!, true, shareTarget)
                    } else {
                        onPopupViewCreated(popupView.value!!)
                    }
                }
            }
        }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor.value)
            .clickableWithoutIndicator(onBackPress)
            .padding(Dimens.h),
        contentAlignment = Alignment.Center
    ) {
        // Picks the smaller of the min and max constraints on each axis.
        val availableWidth = if (minWidth < maxWidth) minWidth else maxWidth
        val availableHeight = if (minHeight < maxHeight) minHeight else maxHeight
        val scaleFactor = 1.5f

        // Example: width 300dp gives uncropped 450dp and compareSize 570dp. With height 800dp, 570
        // < 800 so padding is Dimens.d. With height 500dp, 500 × (300/570) ≈ 263.2dp, giving (300
        // − 263.2)/2 ≈ 18.4dp on each side.
        val uncroppedSize = availableWidth * scaleFactor
        val compareSize = 120.dp + uncroppedSize

        // Narrows the card when its scaled height would not fit the available height
        val horizontalPadding = if (compareSize < availableHeight) {
            Dimens.d
        } else {
            ((availableWidth - availableHeight * (availableWidth / compareSize)) / 2).coerceAtLeast(0.dp)
        }

        Box(modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = horizontalPadding),
            contentAlignment = Alignment.Center
        ) {
            // Enter starts the card 200dp below its resting place, converted to pixels with the
            // current density, at 30% alpha over 500 ms.
            AnimatedVisibility(
                visibleState = visibleState,
                enter = slideInVertically(
                    animationSpec = tween(500, easing = FastOutSlowInEasing),
                    initialOffsetY = { with(density) { 200.dp.roundToPx() } }
                ) + fadeIn(
                    animationSpec = tween(500, easing = FastOutSlowInEasing),
                    initialAlpha = 0.3f
                ),
                exit = slideOutVertically() + fadeOut()
            ) {
                // showPopup receives isPremium, so guests always pass false here.
                DailyQuotePopupContent(
                    onDismissRequest = onBackPress,
                    viewModel = viewModel,
                    popupState = popupView,
                    onAnimatedDismiss = onAnimateDismiss,
                    showPopup = isPremium,
                    onShareView = onSharePrepare,
                    onViewCreated = onPopupViewCreated,
                    context = context,
                    quote = quote,
                    onQuoteTextSelected = { quoteId ->
                        goToQuotes(quoteId)
                    }
                )
            }
        }
    }
}
