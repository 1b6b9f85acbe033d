/*
 * Shows a card that offers the pin from SharePinCarouselCardViewModel to the signed-in user. The
 * pin comes from the view model's pinDetails flow. The user is parsed from a JSON string in
 * private shared preferences on every composition. Nothing is drawn while the pin is null or when
 * the user already has it active; a missing user still gets the card. Tapping the apply button
 * sets a local busy flag and launches CopyPinSuspendAction in the composition's coroutine scope,
 * and that flag switches the button between its label and a spinner.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import com.android.zero.viewmodels.SharePinCarouselCardViewModel
import components.GradientButton
import app.ui.common.AppImage
import app.ui.common.avatar
import kotlinx.coroutines.launch
import app.theme.label10
import app.theme.label12
import app.theme.label16
import app.theme.label8
import app.theme.typography
import app.vaccination.states.GsonHelper

/**
 * Draws nothing of its own when the pin is absent, so callers can place it in a carousel without
 * checking pinDetails first.
 */
@Composable
fun CopyPinCard(
    viewModel: SharePinCarouselCardViewModel,
) {
    // Busy flag for the apply action. It survives recomposition through remember but is lost if
    // the card leaves the composition. This composable only ever sets it to true, and clearing it
    // is left to the action that receives it.
    val isApplyingPin = remember { mutableStateOf(false) }

    // The State object is kept as well as its delegated value, because the click handler passes
    // the State itself to the action rather than the pin read at this moment.
    val pinModelState = viewModel.pinDetails.collectAsState()
    val pinModel by pinModelState
    // Coroutines launched here are cancelled when the card leaves the composition, which also
    // cancels an apply still in flight.
    val composableScope = rememberCoroutineScope()
    // Captured during composition because the click lambda runs outside composition, where
    // LocalContext cannot be read.
    val ctx = LocalContext.current
    pinModel?.let {
        // Read from shared preferences on each recomposition; a missing key falls back to the
        // empty-string default.
        val userJson = ApplicationContext.context
            .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
            .getString("user_object", "")
        // A null or empty string gives a null user instead of a parse attempt. A non-empty string
        // is handed to Gson as a User.
        val user = if (userJson.isNullOrEmpty()) null else
            GsonHelper.fromJson(userJson, User::class.java)

        // Matching is by id only, and any single match hides the card. A null user or null
        // activePins makes currentPin null, so the offer is shown.
        val currentPin = user?.activePins?.find { userPin -> userPin.id == it.id }
        // Only offer the pin when the user does not already have it active
        if (currentPin == null) {
            // The first padding comes before clip and border, so it acts as an outer margin. The
            // second padding, after the border, insets the content, but with start at 0 so the
            // background image sits flush against the left border.
            Row(
                modifier = Modifier
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp,
                    )
                    .clip(RoundedCornerShape(10.dp))
                    .border(
                        1.dp,
                        colorResource(id = R.color.color_95CBCB),
                        RoundedCornerShape(10.dp),
                    )
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp,
                        start = 0.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    )
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Box stacks its children, so both avatar columns below are drawn on top of the
                // background image at fixed offsets instead of flowing after it.
                Box {
                    AppImage(
                        image = "https://media.cdn.example/input/1688808349705.png",
                        modifier = Modifier
                            .height(157.dp),
                        contentDescription = "Copy pin clip background",
                        crossfade = true
                    )
                    // Placed 77dp right and 24dp down over the image, so it sits up and to the
                    // right of the pin column, which is offset to 20dp and 60dp.
                    Column(
                        Modifier
                            .offset(77.dp, 24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Wraps to the 42dp avatar, so the BottomEnd-aligned logo lands on that
                        // avatar's lower right corner as a badge.
                        Box(
                            modifier = Modifier
                                .wrapContentWidth()
                        ) {
                            // A user that is null, or whose isAnon is null, counts as anonymous
                            // through the ?: true fallback and gets the placeholder drawable. Only
                            // isAnon == false shows user.imageUrl.
                            avatar(
                                modifier = Modifier
                                    .border(
                                        2.dp,
                                        Color.White,
                                        RoundedCornerShape(42.dp)
                                    ),
                                size = 42.dp,
                                imageUrl =
                                if (user?.isAnon ?: true)
                                    R.drawable.dummy_profile_filled
                                else user?.imageUrl,
                                name = user?.name ?: "",
                                contentDescription = "Avatar of user: ${user?.name ?: ""}"
                            )

                            // The same pin image as the larger avatar in the second column, drawn
                            // at 18dp to mark the user as carrying the pin.
                            avatar(
                                modifier = Modifier
                                    .align(Alignment.BottomEnd)
                                    .border(
                                        1.dp,
                                        Color.White,
                                        RoundedCornerShape(20.dp)
                                    ),
                                size = 18.dp,
                                imageUrl = it.imageUrl,
                                name = it.displayLabel,
                                contentDescription = "Logo of ${it.displayLabel}",
                            )
                        }
                        Spacer(Modifier.height(2.dp))
                        Text(
                            text = stringResource(id = R.string.you),
                            style = typography.label8,
                            fontWeight = FontWeight.Medium,
                            color = colorResource(id = R.color.color_A4A4A4),
                        )
                    }
                    // The pin's own column, with its 42dp logo and the singular pin label.
                    Column(
                        modifier = Modifier
                            .offset(
                                20.dp,
                                60.dp,
                            ),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        avatar(
                            modifier = Modifier
                                .border(
                                    2.dp,
                                    Color.White,
                                    RoundedCornerShape(42.dp)
                                ),
                            size = 42.dp,
                            imageUrl = it.imageUrl,
                            name = it.displayLabel,
                            contentDescription = "Logo of ${it.displayLabel}",
                        )
                        Spacer(
                            modifier = Modifier
                                .height(2.dp)
                        )
                        Text(
                            text = stringResource(id = R.string.profile_pin_singular),
                            style = typography.label8,
                            fontWeight = FontWeight.Medium,
                            color = colorResource(id = R.color.color_A4A4A4),
                        )
                    }
                }
                // Text and button share the row space to the right of the image. fillMaxWidth on
                // the button stretches it across whatever width this column gets.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp),
                ) {
                    Text(
                        text = stringResource(id = R.string.support_this_pin),
                        style = typography.label16,
                        fontWeight = FontWeight.SemiBold,
                        color = colorResource(id = R.color.black),
                    )
                    Text(
                        text = stringResource(id = R.string.copy_pin_on_profile),
                        style = typography.label10,
                        fontWeight = FontWeight.Medium,
                        color = colorResource(id = R.color.color_A4A4A4),
                    )
                    Spacer(
                        modifier = Modifier
                            .height(20.dp)
                    )
                    // The guard in onClick ignores taps while the flag is true. Because the flag
                    // is set before launch, a second tap arriving before the coroutine starts is
                    // still dropped.
                    GradientButton(
                        modifier = Modifier
                            .fillMaxWidth(),
                        onClick = {
                            if (!isApplyingPin.value) {
                                // Flipping the flag at once recomposes the button content into the
                                // spinner branch below.
                                isApplyingPin.value = true
                                composableScope.launch {
                                    // Receives the busy flag, the pin captured when this
                                    // composition ran, the context and the live pin State. It runs
                                    // inside the launched coroutine, so it may suspend.
                                    CopyPinSuspendAction(
                                        isApplyingPin,
                                        it,
                                        ctx,
                                        pinModelState,
                                    ).run()
                                }
                            }
                        },
                        startBg = colorResource(id = R.color.color_0D003540),
                        endBg = colorResource(id = R.color.color_126C59),
                        height = 100.dp,
                        content = {
                            if (isApplyingPin.value) {
                                // Padded horizontally like the label so the button keeps a similar
                                // width while loading. It drops the 4dp vertical padding, though.
                                Box(
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 28.dp,
                                        ),
                                    contentAlignment = Alignment.Center
                                ) {
                                    CircularProgressIndicator(
                                        modifier = Modifier
                                            .size(18.dp),
                                        strokeWidth = 2.dp,
                                        color = colorResource(
                                            id = R.color.color_126C59
                                        ),
                                    )
                                }
                            } else {
                                // Shown whenever the busy flag is false, both before the first tap
                                // and after the action clears the flag.
                                Text(
                                    modifier = Modifier
                                        .padding(
                                            horizontal = 28.dp,
                                            vertical = 4.dp,
                                        ),
                                    text = stringResource(R.string.apply_pin),
                                    color = colorResource(id = R.color.color_126C59),
                                    style = typography.label12,
                                    fontWeight = FontWeight.SemiBold,
                                )
                            }
                        }
                    )
                }
            }
        }
    }
}
