/*
 * Draws one row of a lazily loaded pin list: an avatar, the pin label, an optional tag and usage
 * count, and a check mark or empty circle showing whether the pin is in selectedPins. Composing
 * the last loaded pin asks the paginator for the next page unless screenState reports a load under
 * way or the end of the list. Taps on the row go to onPinSelect through PinClickAction, while the
 * avatar, the label and the count row each build an action that holds the pin and onPinRemove.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.label10
import app.theme.label12
import app.theme.label8
import app.theme.typography
import app.theme.label10
import app.theme.label12
import app.theme.label8
import app.ui.common.avatar
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel
import com.android.zero.viewmodels.PaginatorViewModel
import com.android.zero.viewmodels.ScreenState

/**
 * Reads selectedPins.value and its contents during composition, so a Compose snapshot change to
 * either redraws the selection marker.
 */
class PinItemContent(
    private val pins: List<ProfilePinModel>,
    private val screenState: ScreenState<ProfilePinModel>,
    private val paginator: PaginatorViewModel<ProfilePinModel>,
    private val selectedPins: MutableState<SnapshotStateList<ProfilePinModel>>,
    private val onPinSelect: (ProfilePinModel) -> Unit,
    private val onPinRemove: (ProfilePinModel) -> Unit,
) {
    @Composable
    operator fun invoke(
        op: LazyItemScope,
        index: Int,
    ) {
        // index must be a valid position in pins, or the lookup throws.
        val pin = pins[index]
        // Membership uses the pin's equals, so a different instance equal to this pin also shows
        // as selected.
        val isSelected = selectedPins.value.contains(pin)
        // Fires when the last pin is composed, e.g. with 20 pins at index 19; the isLoading check
        // skips the request while screenState reports a load in progress.
        if (index >= pins.size - 1 && !screenState.endReached && !screenState.isLoading) {
            paginator.loadNextItems()
        }
        // Clipping before clickable keeps the row's ripple inside its rectangle, and because
        // padding comes after clickable, the padded area is tappable too.
        Row(modifier = Modifier
            .clip(RectangleShape)
            .clickable(
                indication = ripple(
                    bounded = true,
                    color = Color.LightGray,
                ),
                interactionSource = remember { MutableInteractionSource() },
                onClick = PinClickAction(onPinSelect, pin),
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp, 4.dp), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Here this is the RowScope of the row, handed to ProfilePinClickAction with the pin
            // and onPinRemove; the orange ring is drawn by a border modifier passed into avatar.
            avatar(
                modifier = Modifier
                    .border(
                        1.dp,
                        colorResource(id = R.color.primary_orange_600),
                        CircleShape,
                    ),
                size = 46.dp,
                imageUrl = pin.imageUrl,
                name = pin.displayLabel,
                onClick = ProfilePinClickAction(
                    pin,
                    this,
                    onPinRemove,
                ),
            )
            // Weight 1 gives the text column all width left after the avatar and the selection
            // marker, which pushes the marker to the far end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // A null label shows as empty, and long labels are cut to one ellipsized line. The
                // label's own clickable, with the ColumnScope as this, takes taps before the
                // row's, so tapping it runs ProfilePinOpenAction instead of PinClickAction; its
                // bounded ripple is clipped to the label.
                Text(
                    text = pin.displayLabel ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.label12,
                    fontWeight = FontWeight(500),
                    color = colorResource(id = R.color.color_595959),
                    modifier = Modifier.clickable(
                        indication = ripple(
                            bounded = true,
                            radius = 1000.dp,
                            color = Color.LightGray,
                        ),
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = ProfilePinOpenAction(
                            pin,
                            this,
                            onPinRemove,
                        ),
                    ),
                )
                // The tag and count row appears only when count is non-null, so a pin with a tag
                // but no count shows no tag.
                if (pin.count != null) {
                    // This row's modifier is evaluated in the column's scope, so its open action
                    // also receives the ColumnScope.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        modifier = Modifier.clickable(
                            indication = ripple(
                                bounded = true,
                                radius = 1000.dp,
                                color = Color.LightGray,
                            ),
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = ProfilePinOpenAction(
                                pin,
                                this,
                                onPinRemove,
                            ),
                        ),
                    ) {
                        // Because pin.tag is read again below, !! re-asserts the non-null value
                        // this check found.
                        if (!pin.tag.isNullOrEmpty()) {
                            Text(
                                text = pin.tag!!,
                                style = typography.label8,
                                color = Color.Black,
                                fontWeight = FontWeight.Medium,
                                modifier = Modifier
                                    .background(
                                        Color(0xFFC9E8F6),
                                        shape = RoundedCornerShape(4.dp),
                                    )
                                    .padding(8.dp, 2.dp),
                            )
                        }
                        // A count of zero or below shows nothing here, leaving only the tag. A
                        // count of one picks the singular string and anything above one picks the
                        // plural, and both are given the count as text.
                        if ((pin.count ?: 0) > 0) {
                            val usedBy =
                                if (pin.count!! > 1) {
                                    stringResource(
                                        id = R.string.pin_used_by_plural,
                                        pin.count.toString(),
                                    )
                                } else {
                                    stringResource(
                                        id = R.string.pin_used_by_singular,
                                        pin.count.toString(),
                                    )
                                }
                            // The bold span covers as many leading characters as the count has
                            // digits, e.g. count 125 bolds offsets 0 to 3, which matches the
                            // number only when the resource text begins with it.
                            val styledText =
                                buildAnnotatedString {
                                    val boldStyle = SpanStyle(fontWeight = FontWeight.SemiBold)
                                    append(usedBy)

                                    // Bold the count at the start
                                    val startIndex = 0
                                    val endIndex = startIndex + pin.count.toString().length
                                    addStyle(style = boldStyle, start = startIndex, end = endIndex)
                                }

                            Text(
                                text = styledText,
                                style = typography.label10,
                                color = colorResource(id = R.color.grey_9595),
                                modifier = Modifier.padding(top = 0.dp, bottom = 0.dp),
                            )
                        }
                    }
                }
            }
            // Selected pins show a 24 dp filled check tinted primary_orange_600; others show a 22
            // dp box whose 22 dp corner radius makes a circle outline.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier,
            ) {
                if (isSelected) {
                    Icon(
                        imageVector = Icons.Rounded.CheckCircle,
                        contentDescription = "Checked Icon",
                        tint = colorResource(id = R.color.primary_orange_600),
                        modifier = Modifier.size(24.dp),
                    )
                } else {
                    // Unchecked circle outline
                    Box(
                        modifier =
                            Modifier
                                .size(22.dp)
                                .border(1.dp, colorResource(id = R.color.gray_v1), shape = RoundedCornerShape(22.dp)),
                    )
                }
            }
        }
    }
}
