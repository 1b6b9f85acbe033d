/*
 * Shows the details of one pin the viewer arrived with, then lets them either browse more pins or
 * adopt this one. The referring user is read once from the view model and shown in a card with a
 * supporting line. Below that a row shows the pin logo, an arrow and the current user's avatar
 * (from `name` and `image`) badged with the pin, followed by the pin label and an optional
 * supporter count. The bottom buttons never navigate directly: they call `changeScreen` with
 * `SELECTION` or `SHARE`, and the primary one may also pass the pin to `selectPinList` and persist
 * it first.
 */
package app.ui.compose

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.models.ProfileSection
import app.share.EventTracker
import app.theme.label10
import app.theme.label12
import app.theme.label14
import app.theme.label16
import app.theme.label20
import app.theme.typography
import app.ui.common.ShuruPrimaryButton
import app.ui.common.ShuruSecondaryButton
import app.ui.common.avatar
import com.android.zero.R
import com.android.zero.feed.data.models.User
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.viewmodels.ProfilePinFragmentViewModel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * `name` and `image` describe the current user and feed only the badged avatar, while
 * `selectedPin` supplies the logo, label and count throughout.
 */
@Composable
fun PinDetails(
    viewModel: ProfilePinFragmentViewModel,
    name: String = "",
    image: Any?,
    changeScreen: (ProfileSection) -> Unit,
    selectedPin: ProfilePinModel,
    selectPinList: (List<ProfilePinModel>) -> Unit
) {
    // Reads the theme typography once into a local so every text style below comes from the same
    // value.
    val typography = typography
    // The scope is tied to this composition, so the coroutine launched by the primary button is
    // cancelled if PinDetails leaves the composition.
    val coroutine = rememberCoroutineScope()
    val context = LocalContext.current
    // `remember` has no keys, so the referring user is read on first composition only and later
    // changes to `viewModel.referringUser` do not redraw the card; a null user gives an empty name
    // and a null image URL.
    val user: User? = remember { viewModel.referringUser }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.pin_details_title),
            style = typography.label20,
            fontWeight = FontWeight.SemiBold
        )
        // Width is capped at 65% of the column so the centred subtitle wraps into a narrower block
        // than the title.
        Text(
            modifier = Modifier
                .fillMaxWidth(0.65f)
                .padding(top = 8.dp),
            text = stringResource(R.string.pin_details_subtitle),
            color = colorResource(R.color.color_A4A4A4),
            textAlign = TextAlign.Center,
            style = typography.label12,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Card(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
            shape = RoundedCornerShape(16.dp),
        ) {
            Column(
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Small 38dp avatar of the referring user; every field goes through `user?.`, so a
                // missing user still renders.
                avatar(
                    size = 38.dp,
                    imageUrl = user?.imageUrl,
                    name = user?.name,
                    contentDescription = "Avatar of user: ${user?.name}"
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = user?.name ?: "",
                    style = typography.label12,
                    color = Color.Black,
                    textAlign = TextAlign.Center,
                    fontWeight = FontWeight.Medium,
                )
                // The supporting line is formatted with two arguments, the referring user's name
                // and then the pin label, each falling back to an empty string when null.
                Text(
                    text = stringResource(
                        R.string.pin_details_supporting_text,
                        user?.name ?: "", selectedPin.displayLabel ?: ""
                    ),
                    style = typography.label10,
                    color = colorResource(R.color.color_B2B2B2),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Pin logo, arrow, then the current user's avatar with the pin as a badge
                Row(
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Left column: the pin logo at 56dp with the singular pin label beneath it.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        avatar(
                            size = 56.dp,
                            imageUrl = selectedPin.imageUrl,
                            name = selectedPin.displayLabel,
                            contentDescription = "Logo of ${selectedPin.displayLabel}"
                        )
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = stringResource(R.string.profile_pin_singular),
                            style = typography.label10,
                            color = colorResource(R.color.color_B2B2B2),
                            fontWeight = FontWeight.Medium
                        )
                    }
                    // Aligned to the row's top with a fixed 56dp height, the same as the avatars,
                    // so the arrow is centred on the images rather than on the taller
                    // image-plus-label columns.
                    Box(
                        contentAlignment = Alignment.Center,
                        modifier = Modifier
                            .align(Alignment.Top)
                            .height(56.dp)
                    ) {
                        Image(
                            modifier = Modifier.width(38.dp),
                            painter = painterResource(R.drawable.ic_pin_arrow),
                            contentDescription = "Whatsapp Icon"
                        )
                    }
                    // Right column: the current user's avatar with the pin badge, labelled as you.
                    Column(
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Children of a Box are stacked in order, so the 24dp pin avatar drawn
                        // second sits over the bottom-end corner of the 56dp user avatar as a
                        // badge.
                        Box {
                            avatar(
                                size = 56.dp,
                                imageUrl = image,
                                name = name,
                                contentDescription = "Avatar of user: $name"
                            )
                            avatar(
                                modifier = Modifier.align(Alignment.BottomEnd),
                                size = 24.dp,
                                imageUrl = selectedPin.imageUrl,
                                name = selectedPin.displayLabel,
                                contentDescription = "Logo of ${selectedPin.displayLabel}"
                            )
                        }
                        Spacer(modifier = Modifier.height(6.dp))
                        Text(
                            text = stringResource(R.string.you),
                            style = typography.label10,
                            color = colorResource(R.color.color_B2B2B2),
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
                // `clip` comes before `background` so the tint is drawn with rounded corners, and
                // `padding` comes after it so the 8dp is inner space inside the pill.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(24.dp))
                        .background(color = colorResource(R.color.primary_10))
                        .padding(8.dp)
                ) {
                    Text(
                        text = selectedPin.displayLabel ?: "",
                        style = typography.label16,
                        fontWeight = FontWeight.SemiBold,
                        color = colorResource(R.color.primary_orange_600),
                        textAlign = TextAlign.Center,
                    )
                }
                // A null count is treated as 0 and hides the line. For example, a count of 1 picks
                // the singular string with "1", while a count of 3 picks the plural string with
                // "3".
                if ((selectedPin.count ?: 0) > 0) {
                    val text = if ((selectedPin.count ?: 0) > 1) {
                        stringResource(
                            R.string.pin_people_supported_plural,
                            selectedPin.count.toString()
                        )
                    } else {
                        stringResource(
                            R.string.pin_people_supported_singular,
                            selectedPin.count.toString()
                        )
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = text,
                        style = typography.label10,
                        color = colorResource(R.color.primary_orange_600),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
        // Weight takes all leftover vertical space in the column, pushing the copy note and the
        // buttons to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // The note names the pin through its label, with an empty string when the label is null.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(
                R.string.pin_copy_support,
                selectedPin.displayLabel ?: ""
            ),
            style = typography.label12,
            color = colorResource(R.color.color_B2B2B2),
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Medium,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {

            // The two lambdas are the button contents; defining them here keeps the button calls
            // below short.
            val viewMoreButton: @Composable () -> Unit = {
                Text(
                    text = stringResource(R.string.pin_view_more),
                    color = colorResource(R.color.primary_orange_600),
                    fontWeight = FontWeight.Medium,
                    style = typography.label14,
                )
            }
            // Icon and text sit side by side; `Color.Unspecified` draws the icon with its own
            // colours instead of a tint.
            val copyPinButton: @Composable () -> Unit = {
                Row {
                    Icon(
                        modifier = Modifier.width(20.dp).height(20.dp),
                        painter = painterResource(R.drawable.ic_copy_document),
                        contentDescription = "Copy Document",
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.pin_select_pin),
                        color = Color.White,
                        fontWeight = FontWeight.Medium,
                        style = typography.label14,
                    )
                }
            }

            // Both buttons use weight 1, so they split the row's width equally. The event payload
            // is built as a JSON string in which `JSONObject.quote` escapes and quotes the label;
            // a null label becomes the text "null" through `toString()`.
            ShuruSecondaryButton(
                modifier = Modifier.weight(1f),
                onClick = {
                    EventTracker.trackEventWithData("pin_list_visit", """{ "source": "pin_details_page -> view_more", "pin": ${JSONObject.quote(selectedPin.displayLabel.toString())} }""", false)
                    changeScreen(ProfileSection.SELECTION)
                },
                content = viewMoreButton,
                color = colorResource(R.color.primary_orange_600),
            )
            // Arguments are positional here: modifier, click handler, colour and then content.
            ShuruPrimaryButton(
                Modifier.weight(1f),
                {
                    // Everything in this block runs in order inside one coroutine, so the list
                    // update, the database write, the screen change and the toast happen in
                    // sequence.
                    coroutine.launch {
                        // An already pinned pin skips both the list update and the database write
                        // and goes straight to the share screen.
                        if (!selectedPin.isPinned) {
                            // The caller receives a list with just this one pin.
                            selectPinList.invoke(listOf(selectedPin))
                            selectedPin.updateDB()
                        }
                        // Runs after updateDB returns, so the share screen opens only once the
                        // write has finished.
                        changeScreen(ProfileSection.SHARE)
                        // The toast is built with the context captured during composition and
                        // appears after the share screen has been requested.
                        Toast.makeText(
                            context, "Selected pin is ${selectedPin.displayLabel}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                colorResource(R.color.primary_orange_600),
                copyPinButton
            )
        }
    }
}
