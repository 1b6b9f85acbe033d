package app.ui.compose

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.common.ShuruPrimaryButton
import app.theme.buttonTextStyle
import app.vaccination.states.GsonHelper
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.PinCardDetail
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.viewmodels.CommonViewModel
import kotlinx.coroutines.launch

/**
 * Floating apply/join action for the Pin Detail screen.
 *
 * Shown only when the pin has an id and is not among the user's active pins.
 * While the application request runs, a progress spinner replaces the CTA text.
 */
@Composable
fun PinDetailFloatingActions(
    pinCardDetail: PinCardDetail?,
    pinDetails: ProfilePinModel
) {
    // Local state to show a loading spinner while the application request is processing.
    val isApplyingInProgress = remember { mutableStateOf(false) }

    // Load the user object from SharedPreferences to check pin activation status.
    val userJson = ApplicationContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        .getString("user_object", "")
    // A missing or empty stored user gives null, so isAnyPin is false and the button is shown.
    val user: User? = if (userJson.isNullOrEmpty()) null else GsonHelper.fromJson(userJson, User::class.java)

    // Coroutines launched from this scope are cancelled when this composable leaves the
    // composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current

    // Determine if the user is already an active member of the pin.
    val isAnyPin = user?.activePins?.firstOrNull { pin ->
        pin.id == pinDetails.id
    } != null

    // The button is hidden when the pin has no id or the user already has it among their active
    // pins.
    if (!pinDetails.id.isNullOrEmpty() && !isAnyPin) {
        ShuruPrimaryButton(
            Modifier
                .clip(RoundedCornerShape(100.dp))
                .shadow(4.dp, RoundedCornerShape(100.dp), spotColor = colorResource(R.color.black))
                .wrapContentHeight(),
            {
                // Taps during a running request are ignored, so this button sends only one
                // application at a time.
                if (!isApplyingInProgress.value) {
                    val currentOpenedPin = CommonViewModel.currentOpenedPin
                    // The request uses CommonViewModel.currentOpenedPin, not pinDetails. Without
                    // both its id and pinType, the tap does nothing.
                    if (!currentOpenedPin?.id.isNullOrEmpty() && !currentOpenedPin?.pinType.isNullOrEmpty()) {
                        scope.launch {
                            applyPinSuspend(isApplyingInProgress, currentOpenedPin, context)
                        }
                    }
                }
            },
            colorResource(R.color.primary_orange_600)
        ) {
            // The spinner keeps the text's 16dp horizontal padding, so the button width changes
            // little between states. A wider padding leaves the "All pins" button beside it too
            // narrow for its label on a 320dp screen.
            if (isApplyingInProgress.value) {
                Box(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        color = colorResource(R.color.white),
                        strokeWidth = 2.dp
                    )
                }
            } else {
                // Falls back to the uppercased apply_pin string when pinCardDetail or its
                // joinCtaText is null.
                Text(
                    text = pinCardDetail?.joinCtaText
                        ?: stringResource(R.string.apply_pin).uppercase(),
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                    color = colorResource(id = R.color.white),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = buttonTextStyle()
                )
            }
        }
    }
}
