/*
 * Renders the profile pins card. ProfilePinCard reads the pin list from the view model's state
 * flow and shows an avatar for each pin. For the profile owner it also adds up to three add-pin
 * buttons and a removal hint. Taps on a pin go to PinItemClickHandler, and long presses, only for
 * the owner, run PinRemoveLauncher in a composition-scoped coroutine. AddPinButton throttles its
 * own clicks and calls one of the JoinPinPageLauncher objects, all of which end in
 * openJoinPinPage. Title, subtitle, hint and button text fall back to string resources or a fixed
 * message when the view model leaves them null.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import pins.ProfilePinFragment
import app.share.EventTracker
import app.share.TransitionType
import app.share.UserPrefs
import app.share.openFragment
import app.theme.typography
import app.theme.label10
import app.theme.label12
import app.theme.label20
import app.ui.common.AppImage
import app.ui.common.avatar
import androidx.compose.foundation.ExperimentalFoundationApi
import app.ui.common.PulseContainer
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.viewmodels.ProfilePinCardViewModel

/**
 * The opt-in covers combinedClickable, which gives each pin both a tap and a long-press handler.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ProfilePinCard(
    profilePinCardViewModel: ProfilePinCardViewModel = viewModel(),
    profileId: String? = null
) {
    val context = LocalContext.current
    // This scope is tied to the composition, so removal coroutines launched from it are cancelled
    // when the card leaves composition.
    val coroutineScope = androidx.compose.runtime.rememberCoroutineScope()
    val pins = profilePinCardViewModel.profilePinCardList.collectAsState().value
    // A null pin list counts as zero pins.
    val pinnedCount = pins?.size ?: 0
    val maxPinLength = 3
    // Free slots left: one pin gives 2, while three or more pins give zero or a negative number,
    // and repeat below then runs no times.
    val remaining = maxPinLength - pinnedCount
    val currentUserId = UserPrefs.getUid(context)
    // Own-profile mode needs both ids non-empty and equal; a null or empty user id or profile id
    // always means a visitor's view.
    val isViewingOwnProfile = currentUserId?.isNotEmpty() == true && profileId?.isNotEmpty() == true && currentUserId == profileId

    // The profile owner always sees the card, others only when there is at least one pin
    if (isViewingOwnProfile || !pins.isNullOrEmpty()) {
        // The padding is applied before the shadow, so a white margin surrounds the shadowed card.
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp)
                .shadow(4.dp, RoundedCornerShape(10.dp))
                .fillMaxWidth()
                .background(Color.White)
        ) {
            // The background image is drawn first, and the Column below is stacked over it inside
            // the Box.
            AppImage(
                image = "https://media.example/input/1688965908089.png",
                modifier = Modifier.fillMaxWidth(),
                contentDescription = "Card Background",
                crossfade = true
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = 6.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = profilePinCardViewModel.title ?: stringResource(R.string.profile_pin_plural),
                    fontWeight = FontWeight(600),
                    style = typography.label20
                )
                Spacer(Modifier.height(4.dp))
                // Subtitle
                Text(
                    text = profilePinCardViewModel.subTitle ?: stringResource(
                        R.string.profile_pin_card_subtitle),
                    modifier = Modifier
                        .fillMaxWidth(0.8f)
                        .padding(top = 0.dp),
                    color = colorResource(R.color.color_A4A4A4),
                    fontWeight = FontWeight(500),
                    textAlign = TextAlign.Center,
                    style = typography.label12
                )

                Spacer(Modifier.height(20.dp))
                // Horizontal scrolling lets the row hold the pins plus any add buttons even when
                // they are wider than the screen.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.SpaceAround,
                ) {
                    pins?.forEach { item ->
                        // Avatar
                        val longClickAction: (() -> Unit)? =
                            if (isViewingOwnProfile) PinRemoveLauncher(coroutineScope, item) else null
                        // A null onLongClick leaves long press unhandled for visitors, so only the
                        // owner can start a removal, while a tap opens the pin for everyone.
                        Column(
                            modifier = Modifier
                                .width(80.dp)
                                .padding(8.dp)
                                .combinedClickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(true, 1000.dp, Color.LightGray),
                                    onLongClick = longClickAction,
                                    onClick = { PinItemClickHandler.invoke(item) },
                                ),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            avatar(
                                modifier = Modifier.border(
                                    0.5.dp,
                                    colorResource(R.color.primary_orange_600),
                                    CircleShape
                                ),
                                size = 40.dp,
                                imageUrl = item.imageUrl,
                                name = item.displayLabel,
                                contentDescription = "Logo of ${item.displayLabel}"
                            )
                            Spacer(Modifier.height(6.dp))
                            // Name
                            if (!item.displayLabel.isNullOrEmpty()) {
                                // The !! is covered by the null-or-empty check just above.
                                Text(
                                    text = item.displayLabel!!,
                                    color = Color.Black,
                                    fontWeight = FontWeight.Medium,
                                    textAlign = TextAlign.Center,
                                    style = typography.label10
                                )
                            }
                        }
                    }
                    // At full capacity (three or more pins) the owner still gets one pulsing add
                    // button. Remaining is then zero or negative, so the loop below adds nothing.
                    if (isViewingOwnProfile && pinnedCount >= maxPinLength) {
                        AddPinButton(profilePinCardViewModel, true, JoinPinPageLauncherA) // Show add button as pulse
                    }
                    if (isViewingOwnProfile) {
                        // Fills each free slot, with the first pulsing and the rest plain. For
                        // example, one pin gives remaining 2: one pulsing B button, then one plain
                        // C button.
                        repeat(remaining) { index ->
                            if (index == 0) {
                                AddPinButton(profilePinCardViewModel, true, JoinPinPageLauncherB)
                            } else {
                                AddPinButton(profilePinCardViewModel, false, JoinPinPageLauncherC)
                            }
                        }
                    }
                }
                // Fallback hint text used when the view model provides no info.
                val deletePinMessage =
                    profilePinCardViewModel.info ?: "Long press to remove a pin"
                // The hint shows only to the owner, and only when there is at least one pin to
                // remove.
                if (isViewingOwnProfile) {
                    if (!pins.isNullOrEmpty()) {
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = deletePinMessage,
                            color = colorResource(R.color.color_A4A4A4),
                            fontWeight = FontWeight(500),
                            textAlign = TextAlign.Center,
                            style = typography.label10
                        )
                    }
                }
            }
        }
    }

}

/**
 * Draws one add-pin slot: either the pulse animation or a bordered plus icon. Its caption is the
 * view model's joinPin text or a string resource.
 */
@Composable
fun AddPinButton(viewModel: ProfilePinCardViewModel, showPulsingCircle: Boolean = false, onClick: () -> Unit) {
    // Ignores clicks that come within a second of the previous one
    var lastClickTime by remember { mutableStateOf(0L) }
    Column(
        modifier = Modifier
            .width(80.dp)
            .clickable {
                val currentTime = System.currentTimeMillis()
                // lastClickTime starts at 0, so the first tap always passes. A second tap 400 ms
                // later gives a difference under 1000 and is dropped.
                if (currentTime - lastClickTime >= 1000L) {
                    // Only accepted clicks move the window. With taps every 400 ms, those at 0 and
                    // 1200 pass and those at 400 and 800 do not. The remembered time resets if the
                    // button leaves composition.
                    lastClickTime = currentTime
                    onClick()
                }
            },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Avatar
        if (showPulsingCircle) {
            PulseContainer {}
        } else {
            // The 40 dp box with a 40 dp corner radius draws the border as a circle around the
            // plus icon.
            Box(
                modifier = Modifier
                    .width(40.dp)
                    .height(40.dp)
                    .border(1.dp, colorResource(R.color.grey_v4), RoundedCornerShape(40.dp))
                    .background(Color.White),
                contentAlignment = Alignment.Center
            ) {
                Column {
                    Icon(Icons.Rounded.Add, "Add Support")
                }
            }
        }
        Spacer(Modifier.height(4.dp))
        // Subtitle
        Text(
            text = viewModel.joinPin ?: stringResource(R.string.add_support),
            modifier = Modifier
                .fillMaxWidth(0.65f)
                .padding(top = 8.dp),
            color = colorResource(R.color.color_A4A4A4),
            fontWeight = FontWeight(500),
            textAlign = TextAlign.Center,
            style = typography.label10
        )
    }
}

/**
 * Shared by all three launcher objects. It logs the same event as a pin tap, then replaces the
 * content view with the pin page, which slides in from the bottom. The page is not added to the
 * back stack.
 */
fun openJoinPinPage() {
    EventTracker
        .trackEventWithData("pin_page_visit", "{ \"source\": \"profile_pin_card\" }", false)
    // As in PinItemClickHandler, this cast throws if the activity context is null or is not a
    // BaseActivity.
    val baseActivity: BaseActivity = ApplicationContext.activityContext as BaseActivity
    baseActivity.supportFragmentManager.openFragment(
        containerId = android.R.id.content,
        baseFragment = ProfilePinFragment.newInstance(),
        replace = true,
        addToBackStack = false,
        animDirection = TransitionType.BOTTOM_TO_TOP
    )
}
