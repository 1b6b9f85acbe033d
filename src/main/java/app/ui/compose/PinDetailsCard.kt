/*
 * Renders a card for one pin from the view model's pin and data flows, which are collected as
 * Compose state so the card recomposes when either changes. It reads the signed-in user from
 * shared preferences to tell whether the pin is one of that user's active pins. That result
 * chooses between a wide share button and PinDetailFloatingActions plus a small share icon. Text
 * from data replaces the bundled string resources whenever it is present. Share taps build a short
 * link tagged with UTM parameters and pass the result to SharePinAction, and the view-more button
 * logs an event and opens ProfilePinFragment over the current activity.
 */
package app.ui.compose

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.base.BaseActivity
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.User
import com.android.zero.viewmodels.ListPinDetailsCardViewModel
import app.ui.common.AppImage
import app.ui.common.ShuruPrimaryButton
import app.ui.common.avatar
import app.vaccination.states.GsonHelper
import app.links.addUtmParams
import app.models.ProfileSection
import org.json.JSONObject
import pins.ProfilePinFragment
import app.theme.buttonTextStyle
import app.theme.label12
import app.theme.label16
import app.theme.typography
import app.share.EventTracker
import app.share.TransitionType
import app.share.createShortLink
import app.share.openFragment

@Composable
fun PinDetailsCard(pinCardViewModel: ListPinDetailsCardViewModel) {

    // The State object is kept as well as its value so that SharePinAction can read the pin
    // current when the link response arrives, rather than the pin captured at this composition.
    val pinState = pinCardViewModel.pin.collectAsState()
    // The delegate reads pinState.value on each access, and reading it during composition
    // subscribes this composable to pin changes.
    val pin by pinState
    val creator = pinCardViewModel.creator.collectAsState().value
    // Each of these values is read once per recomposition, so they may be null before the view
    // model has emitted anything.
    val data = pinCardViewModel.data.collectAsState().value


    // The preferences are read and the JSON is parsed again on every recomposition, not once per
    // card.
    val preferences: SharedPreferences =
        ApplicationContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    val json: String? = preferences.getString("user_object", "")
    // A missing key falls back to the empty string, and both empty and null leave user null, so
    // displayZeroExtendedPins is then false.
    val user: User? = if (json.isNullOrEmpty()) null else {
        GsonHelper.fromJson(
            json,
            User::class.java
        )
    }
    // True when the shown pin is one of the user's active pins
    val displayZeroExtendedPins = (user?.activePins?.find { it.id == pin?.id } != null)

    // This context is captured by shareAction, both for building the link and for SharePinAction.
    val context = androidx.compose.ui.platform.LocalContext.current
    val preferences1: SharedPreferences =
        ApplicationContext.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
    val json1: String? = preferences1.getString("user_object", "")
    // This is parsed from the same preference key as user above, with the same rule that null or
    // empty input gives a null User.
    val user1: User? = if (json1.isNullOrEmpty()) null else {
        GsonHelper.fromJson(
            json1,
            User::class.java
        )
    }
    // userId is assigned the user's imageUrl field, not an identifier.
    val userId: String? = user1?.imageUrl
    val userName: String? = user1?.name
    // This lambda is only invoked from controls inside the pin != null branch below. The three
    // arguments to addUtmParams are passed exactly as written.
    val shareAction = {
        createShortLink(
            context,
            "https://app.example/pin/${pin?.id}".addUtmParams(
                "pin",
                "share",
                "pdc"
            ),
            onResponse = SharePinAction(context, pinState)
        )
    }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // When pin is null the outer Column has no children and takes no height.
        if (pin != null) {
            // The Box stacks the background image underneath the content column, with the white
            // background behind both.
            Box(
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .background(color = colorResource(R.color.white))
            ) {

                // matchParentSize makes the image take the Box's size as set by the content
                // column, so the image never makes the card taller.
                AppImage(
                    image = "https://media.app.example/input/1688552988971.webp",
                    modifier = Modifier.matchParentSize(),
                    contentDescription = "Card Image",
                    contentScale = ContentScale.Crop,
                    crossfade = true,
                )

                // TopEnd alignment only matters if the Box is wider than this column, for example
                // when the image reports a larger intrinsic size.
                Column(
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    modifier = Modifier
                        .padding(vertical = 12.dp, horizontal = 16.dp)
                        .align(Alignment.TopEnd)
                ) {

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(16.dp)

                    ) {
                        // A 60.dp corner radius on a 60.dp avatar is larger than half its side, so
                        // the white border is drawn as a full circle.
                        avatar(
                            modifier = Modifier
                                .border(
                                    2.dp,
                                    colorResource(id = R.color.white),
                                    RoundedCornerShape(60.dp)
                                ),
                            size = 60.dp,
                            imageUrl = pin?.imageUrl,
                            name = pin?.displayLabel
                        )

                        // weight(1f) gives this column whatever width is left after the avatar and
                        // the 16.dp spacing.
                        Column(modifier = Modifier.weight(1f)) {

                            Text(
                                pin?.displayLabel ?: "",
                                style = typography.label16,
                                fontWeight = FontWeight.SemiBold,
                                color = colorResource(id = R.color.black),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )

                            Spacer(modifier = Modifier.height(4.dp))

                            Row(
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // Color(0xADFFFFFF) is in ARGB order: white with alpha 0xAD, which
                                // is 173/255 or about 68% opacity.
                                Row(
                                    modifier = Modifier
                                        .background(Color(0xADFFFFFF), RoundedCornerShape(8.dp))
                                        .padding(horizontal = 10.dp, vertical = 4.dp)
                                ) {
                                    // The count only shows when it is positive. For example, a
                                    // count of 12 formats the plural string with "12", while a
                                    // null or zero count leaves the padded pill empty.
                                    if (pin?.count != null && (pin?.count ?: 0) > 0) {
                                        Text(
                                            text = stringResource(
                                                id = R.string.pin_people_supported_plural,
                                                pin?.count.toString()
                                            ),
                                            color = colorResource(id = R.color.primary_orange_600),
                                            style = typography.label12,
                                            fontWeight = FontWeight.Medium,
                                            overflow = TextOverflow.Ellipsis,
                                            maxLines = 1
                                        )
                                    }
                                }

                                Spacer(modifier = Modifier.width(16.dp))
                            }
                        }
                    }

                    // Each server-provided field in data is used only when it is non-null, and
                    // otherwise the string resource is shown.
                    Column {
                        Text(
                            data?.whatIsPin ?: stringResource(id = R.string.what_are_pins),
                            style = typography.label12,
                            fontWeight = FontWeight.SemiBold,
                            color = colorResource(id = R.color.black)
                        )

                        Spacer(modifier = Modifier.height(6.dp))

                        Text(
                            data?.pinDescription ?: stringResource(id = R.string.what_are_pins_answer),
                            style = typography.label12,
                            fontWeight = FontWeight.Medium,
                            color = colorResource(id = R.color.color_767676)
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Pins the user already holds get a wide share button in this slot, and
                        // any other pin gets PinDetailFloatingActions with a separate share icon
                        // at the end of the row.
                        if (displayZeroExtendedPins) {
                            // RoundedCornerShape with an Int argument treats it as a percentage,
                            // so 100 rounds the ends completely.
                            ShuruPrimaryButton(
                                color = colorResource(id = R.color.color_FBEDF0),
                                modifier = Modifier
                                    .weight(1f)
                                    .clip(RoundedCornerShape(100)),
                                onClick = { shareAction() }
                            ) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(4.dp),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Image(
                                        painter = painterResource(id = R.drawable.ic_new_share),
                                        contentDescription = "Share",
                                        modifier = Modifier.size(14.dp),
                                        colorFilter = ColorFilter.tint(colorResource(id = R.color.primary_orange_600))
                                    )
                                }
                            }
                        } else {
                            // let is needed because pin is a delegated property, which Kotlin will
                            // not smart-cast to non-null even after the check above.
                            pin?.let { PinDetailFloatingActions(data, it) }
                        }

                        Spacer(modifier = Modifier.width(8.dp))

                        // JSONObject.quote escapes the label into a valid JSON string literal, so
                        // quotes in a label cannot break the event payload. A null label arrives
                        // as the text "null". The click handler casts
                        // ApplicationContext.activityContext to BaseActivity, so it requires that
                        // the stored activity is a BaseActivity or the cast throws. The fragment
                        // is opened over android.R.id.content, and the two boolean arguments are
                        // passed exactly as written.
                        ShuruPrimaryButton(
                            color = colorResource(id = R.color.color_FBEDF0),
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(100)),
                            onClick = {
                                EventTracker.trackEventWithData("pin_list_visit", "{ \"source\": \"pin_details_card -> view_more\", \"pin\": ${JSONObject.quote(pin?.displayLabel.toString())} }", false)
                                (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                                    ProfilePinFragment.newInstance(ProfileSection.SELECTION),
                                    android.R.id.content,
                                    true,
                                    false,
                                    TransitionType.BOTTOM_TO_TOP
                                )
                            }
                        ) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(4.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_explore_24px),
                                    contentDescription = "Share",
                                    modifier = Modifier.size(14.dp),
                                    colorFilter = ColorFilter.tint(colorResource(id = R.color.primary_orange_600))
                                )

                                Spacer(modifier = Modifier.width(8.dp))

                                // The button label comes from data.allPinText when present, and
                                // otherwise from the pin_view_more string.
                                Text(
                                    data?.allPinText ?: stringResource(id = R.string.pin_view_more),
                                    style = buttonTextStyle(),
                                    fontWeight = FontWeight.SemiBold,
                                    color = colorResource(id = R.color.primary_orange_600)
                                )
                            }
                        }

                        Spacer(modifier = Modifier.width(8.dp))

                        if (!displayZeroExtendedPins) {
                            // Taps within one second of the last handled tap are ignored
                            var lastClickTime by remember { mutableStateOf(0L) }
                            Image(
                                painter = painterResource(id = R.drawable.ic_new_share),
                                contentDescription = "Share",
                                modifier = Modifier
                                    .clickable {
                                        // Starting from 0, the first tap always passes. After a
                                        // handled tap at 10,000 ms, a tap at 10,600 gives a gap of
                                        // 600 and is ignored, while a tap at 11,000 gives exactly
                                        // 1000 and is handled.
                                        val currentTimeMillis = System.currentTimeMillis()
                                        if (currentTimeMillis - lastClickTime >= 1000L) {
                                            // The timestamp only moves on a handled tap, so
                                            // ignored taps do not extend the one-second window.
                                            lastClickTime = currentTimeMillis
                                            shareAction()
                                        }
                                    }
                                    .size(24.dp),
                                colorFilter = ColorFilter.tint(colorResource(id = R.color.primary_orange_600))
                            )
                        }
                    }
                }
            }
        }
    }
}
