/*
 * Shows a full-screen success message. It plays a looping Lottie animation loaded from a remote
 * URL, then a fixed payment-success title, then the caller's msg in the primary colour. Everything
 * sits inside the theme's screen padding.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.typography
import app.theme.label16
import app.theme.LocalDimens
import com.android.zero.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun SuccessView(msg: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalDimens.current.screenPadding),
        verticalArrangement = Arrangement.Center
    ) {
        // The composition is null until the remote file is loaded and parsed, so the animation
        // draws nothing at first; the by delegate recomposes once it arrives.
        val composition by rememberLottieComposition(
            LottieCompositionSpec.Url("https://media.cdn.example/input/1694793572234.lottie")
        )
        animateLottieCompositionAsState(composition)
        // This column centres its children horizontally, while the outer column centres the whole
        // group vertically.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 1.65 scale enlarges the drawing past its 300 dp box without changing the space
            // it takes in the layout.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .size(300.dp)
                    .scale(1.65f),
                iterations = LottieConstants.IterateForever
            )
            Text(
                text = stringResource(id = R.string.payment_success),
                fontWeight = FontWeight.SemiBold, style = typography.label16
            )
            // The gap between title and message comes from the theme's spacing dimension, not a
            // fixed size.
            Spacer(Modifier.height(LocalDimens.current.spacing))
            Text(
                text = msg,
                color = colorResource(id = R.color.app_primary_color),
                fontWeight = FontWeight.SemiBold, style = typography.label16
            )
        }
    }
}
