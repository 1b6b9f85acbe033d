/*
 * Draws a rounded white card from a StatusCardDataConfig with a status header, title, description
 * and call-to-action button, each shown only when its field is non-null. The status sets one
 * accent colour and icon up front, and that pair tints the header gradient, icon, label and
 * button. The header's close icon calls onClose(true), and the button opens the config's deep
 * link. Each click is throttled by its own remembered timestamp.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.rounded.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.models.AccountStatus
import app.theme.typography
import app.theme.label12
import app.theme.label14
import app.permission.DeepLinkHandler
import com.android.zero.R
import com.android.zero.customview.data.StatusCardDataConfig

@Composable
fun StatusCardUi(
    statusCardDataConfig: StatusCardDataConfig,
    onClose: (Boolean) -> Unit = {},
) {
    // Green with a check are the defaults, kept when status is null or falls to the else branch,
    // so the button still has a colour when no header is drawn.
    var backgroundColor = colorResource(R.color.color_00B075)
    var iconImageVector = Icons.Default.Check
    statusCardDataConfig.status?.let {
        // colorResource is composable, so the colours are resolved here during composition, not
        // inside a click callback.
        when (it) {
            AccountStatus.REJECTED -> {
                backgroundColor = colorResource(R.color.app_primary_color)
                iconImageVector = Icons.Default.Close
            }

            AccountStatus.PENDING -> {
                backgroundColor = colorResource(R.color.color_FFBB00)
                iconImageVector = Icons.Rounded.DateRange
            }

            // These repeat the defaults, so they only make the mapping explicit.
            AccountStatus.VERIFIED, AccountStatus.ACCEPTED -> {
                backgroundColor = colorResource(R.color.color_00B075)
                iconImageVector = Icons.Default.Check
            }

            else -> {

            }
        }
    }

    // Padding comes first and acts as an outer margin; shadow, background and clip share the 20dp
    // shape, and the clip trims the header gradient to the rounded corners.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .shadow(
                elevation = 1.dp, shape = RoundedCornerShape(20.dp)
            )
            .background(Color.White, RoundedCornerShape(20.dp))
            .clip(RoundedCornerShape(20.dp)),
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {

            // Header row, drawn only for a non-null status; it is that status value.
            statusCardDataConfig.status?.let {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            brush = Brush.linearGradient(
                                listOf(backgroundColor.copy(alpha = 0.2f), Color.White)
                            )
                        )
                        .padding(horizontal = 20.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = iconImageVector,
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        tint = backgroundColor
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = it.toString(),
                        color = backgroundColor,
                        fontWeight = FontWeight.SemiBold,
                        style = typography.label12
                    )
                    // Weight takes all leftover width, pushing the close icon to the end of the
                    // row.
                    Spacer(modifier = Modifier.weight(1f))
                    // Remembered inside the header, so it survives recomposition but starts again
                    // at 0 if the header leaves composition when status turns null.
                    var lastClickTime by remember { mutableStateOf(0L) }
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "",
                        modifier = Modifier.clickable {
                            // Ignore clicks within one second of the previous one
                            val now = System.currentTimeMillis()
                            if (now - lastClickTime >= 1000L) {
                                lastClickTime = now
                                // Passes true, where CloseClickAction passes false.
                                onClose(true)
                            }
                        },
                        tint = colorResource(R.color.icon_color_717171)
                    )
                }
            }

            // Title and description are skipped when null; the description has no top padding
            // because the title's bottom padding gives the gap.
            statusCardDataConfig.title?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 20.dp, top = 12.dp, bottom = 12.dp),
                    color = Color.Black,
                    fontWeight = FontWeight.Medium,
                    style = typography.label14
                )
            }
            statusCardDataConfig.description?.let {
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 20.dp, bottom = 12.dp),
                    color = colorResource(R.color.icon_color_717171),
                    style = typography.label12
                )
            }
            // This timestamp is separate from the close icon's, so each control has its own
            // one-second window.
            statusCardDataConfig.ctaText?.let { ctaText ->
                var lastClickTime by remember { mutableStateOf(0L) }
                // Outer padding sits before the background, so it is a margin; clickable comes
                // before the inner padding, so taps on the padded area count but the margin does
                // not.
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 12.dp, bottom = 20.dp)
                        .background(backgroundColor, RoundedCornerShape(5.dp))
                        .clip(RoundedCornerShape(5.dp))
                        .clickable {
                            // Ignore clicks within one second of the previous one
                            val now = System.currentTimeMillis()
                            if (now - lastClickTime >= 1000L) {
                                lastClickTime = now
                                // The deep link is read from the config at click time and passed
                                // as it stands.
                                DeepLinkHandler.handleDeepLink(statusCardDataConfig.deepLink)
                            }
                        }
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = ctaText,
                        color = colorResource(R.color.white),
                        fontWeight = FontWeight.Medium,
                        style = typography.label12
                    )
                    // White to match the button text on the accent background.
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowRight,
                        contentDescription = "",
                        tint = Color.White
                    )
                }
            }
        }
    }
}
