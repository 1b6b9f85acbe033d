/*
 * Compose screens for a payment flow, driven by a LiveData of RequestStatus. PaymentScreens starts
 * on INITIATE and registers a PaymentStateObserver that is given its state holder, so the view it
 * renders follows the LiveData's status. The success and failed views load a Lottie composition
 * from a URL, animate its progress once, and call the close callback when that progress reaches 1.
 * The pending view loops its animation with no end callback, and the initiating view shows only a
 * spinner and text.
 */
package paymentstatus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import app.models.RequestStatus
import app.theme.label12
import app.theme.label16
import app.theme.typography
import app.theme.Dimens
import com.android.zero.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun InitiatingPayment(
) {
    // The outer column centres the content vertically, and the inner column centres it
    // horizontally; every view in this file uses this same two-column layout.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                color = colorResource(id = R.color.app_primary_color)
            )
            Spacer(modifier = Modifier.height(Dimens.indicatorSpacing))
            Text(
                text = stringResource(R.string.payment_initiating),
                fontWeight = FontWeight.SemiBold,
                style = typography.label16
            )
            Spacer(modifier = Modifier.height(Dimens.textSpacing))

            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = stringResource(R.string.please_wait_initiating_payment),
                color = colorResource(id = R.color.color_5C5C5C),
                textAlign = TextAlign.Center,
                style = typography.label12,
            )
        }
    }
}


@Composable
fun PaymentFailedView(closeThisScreen: () -> Unit, message: String?) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // While the composition is still loading, its value is null, so nothing is drawn and
            // the progress below stays at 0.
            val lottieAnimation = rememberLottieComposition(LottieCompositionSpec.Url("https://media.example/input/1695030386621.lottie"))
            // This progress is separate from what is drawn. The LottieAnimation below takes no
            // progress, so it plays its own copy, and this value is used only to time the close.
            val lottieState = animateLottieCompositionAsState(lottieAnimation.value)
            // Close the screen once the animation has played through
            LaunchedEffect(lottieState.value) {
                if (lottieState.value >= 1f) {
                    closeThisScreen()
                }
            }
            LottieAnimation(
                composition = lottieAnimation.value,
                modifier = Modifier
                    .size(300.dp)
                    .scale(2.25f)
            )

            Text(
                text = stringResource(R.string.payment_failed),
                fontWeight = FontWeight.SemiBold,
                style = typography.label16
            )
            Spacer(modifier = Modifier.height(Dimens.textSpacing))

            // When message is null, the localized try-again-later text is shown instead.
            Text(
                text = message ?: stringResource(R.string.please_try_again_later),
                color = colorResource(id = R.color.color_5C5C5C),
                style = typography.label12,
            )
            Spacer(modifier = Modifier.height(Dimens.bottomSpacing))

        }
    }
}

/**
 * The screen shown depends on currentScreen, not on paymentScreen directly. Status changes reach
 * the UI only through the observer registered below.
 */
@Composable
fun PaymentScreens(paymentScreen : MutableLiveData<RequestStatus>, closeThisScreen: () -> Unit){
    val currentScreen = remember {
        // INITIATE is shown until the LiveData delivers a value. If the LiveData already holds a
        // value, observeForever delivers it straight away on registration.
        mutableStateOf(RequestStatus.INITIATE)
    }
    // Keyed on Unit, so the observer is registered once per entry into composition. The
    // LiveDataObserverDisposable returned is what Compose disposes when PaymentScreens leaves
    // composition, not on every recomposition.
    DisposableEffect(Unit) {
        val observer = PaymentStateObserver(currentScreen)
        paymentScreen.observeForever(observer)

        LiveDataObserverDisposable(paymentScreen, observer)
    }
    Column(verticalArrangement = Arrangement.Top, modifier = Modifier.fillMaxSize()) {
        // Any status other than the four listed leaves the column empty.
        when(currentScreen.value){
            RequestStatus.INITIATE -> {
                InitiatingPayment()
            }
            RequestStatus.FAILED -> {
                // A fixed message is passed here, so the null fallback in PaymentFailedView is not
                // reached from this call.
                PaymentFailedView(closeThisScreen,"Failed")
            }
            RequestStatus.SUCCESS -> {
                // The success view reports the end of its animation, and that is what closes the
                // screen. A SUCCESS status alone does not close it.
                PaymentSuccessView(onAnimationEnd = { closeThisScreen() })
            }
            RequestStatus.PENDING -> {
                PendingPayment()
            }
            else -> {
                //nothing to do here;
            }
        }
    }
}

@Composable
fun PaymentSuccessView(onAnimationEnd : () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val lottieAnimation = rememberLottieComposition(LottieCompositionSpec.Url("https://media.example/input/1694793572234.lottie"))
            val lottieState = animateLottieCompositionAsState(lottieAnimation.value)

            // Keyed on the progress value, so this effect restarts on every frame's new value. For
            // example, a progress of 0.4 does nothing, and 1.0 fires onAnimationEnd. A
            // single-iteration animation settles at 1.0, so the callback is expected to fire once
            // unless the composable is recomposed from scratch.
            LaunchedEffect(lottieState.value) {
                if (lottieState.value >= 1f) {
                    onAnimationEnd()
                }
            }

            LottieAnimation(
                composition = lottieAnimation.value,
                progress = {
                    lottieState.value
                },
                modifier = Modifier
                    .size(300.dp)
                    .scale(1.65f)
            )

            Text(
                text = stringResource(R.string.payment_success),
                fontWeight = FontWeight.SemiBold,
                style = typography.label16
            )
            Spacer(modifier = Modifier.height(Dimens.textSpacing))

            Text(
                text = stringResource(R.string.payment_received),
                color = colorResource(id = R.color.color_5C5C5C),
                style = typography.label12,
            )
        }
    }
}

@Composable
fun PendingPayment(
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(Dimens.screenPadding),
        verticalArrangement = Arrangement.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This composition is loaded independently of the other views' compositions, so
            // switching to PENDING can show an empty slot until it arrives.
            val lottieAnimation = rememberLottieComposition(LottieCompositionSpec.Url("https://media.example/input/1695032279037.lottie"))
            LottieAnimation(
                composition = lottieAnimation.value,
                modifier = Modifier
                    .size(300.dp),
                iterations = LottieConstants.IterateForever,
            )

            Text(
                text = stringResource(R.string.waiting_payment_status),
                fontWeight = FontWeight.SemiBold,
                style = typography.label16
            )
            Spacer(modifier = Modifier.height(Dimens.textSpacing))

            Text(
                text = stringResource(R.string.no_backpress_or_close_app),
                color = colorResource(id = R.color.color_5C5C5C),
                style = typography.label12,
            )
        }
    }
}
