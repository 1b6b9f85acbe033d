/*
 * Renders a support bottom sheet: a centered headline built from a post's user name and location,
 * followed by a column of tappable action rows. Each row is built by supportActionButton, and
 * supportSheet wires every row's click to onAction with a distinct SupportAction value. The sheet
 * only reports the choice; handling it is left to the caller. The Call row is optional, and the
 * other three rows are always shown in a fixed order.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.headlineStyle
import app.theme.regularTextStyle
import app.ui.common.AppImage
import com.android.zero.R
import com.android.zero.data.SupportAction
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig

/**
 * One full-width tappable row with a circular bordered icon on the left and a title over a
 * subtitle; null title or subtitle shows as empty text. The caller's modifier is applied before
 * clickable, so padding passed in by the caller sits outside the tap area.
 */
@Composable
fun supportActionButton(
    modifier: Modifier = Modifier,
    image: Any?,
    title: String?,
    subtitle: String?,
    onClick: () -> Unit
) {
    Row(modifier = modifier
        .fillMaxWidth()
        .clickable { onClick() }
        .padding(vertical = 16.dp, horizontal = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The border is applied before size and padding, so it traces the 42dp circle and the 8dp
        // padding insets the image within it.
        AppImage(image, modifier = Modifier
            .border(0.7.dp, colorResource(R.color.grey_333333), CircleShape)
            .size(42.dp)
            .padding(8.dp))
        // weight(1f) gives the text column whatever width the 42dp icon leaves.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            Text(
                text = title ?: "",
                style = headlineStyle(14.sp, colorResource(R.color.grey_333333))
            )
            Text(
                text = subtitle ?: "",
                style = regularTextStyle(12.sp, colorResource(R.color.grey_333333))
            )
        }
    }
}
/**
 * With every parameter defaulted, the preview shows a null config, no Call row, and a no-op action
 * handler.
 */
@Preview
@Composable
fun supportSheet(modifier: Modifier = Modifier,
                 config: MediaPostWidgetDataConfig? = null,
                 showCall: Boolean = false,
                 onAction: (SupportAction) -> Unit = {}) {
    // The name is trimmed and then cut to its first 20 characters, so a 27-character name keeps
    // only 20.
    var userName = config?.data?.userData?.name?.trim()?.take(20)
    // The trimmed city is used when present; displayLocation is used, untrimmed, only when city is
    // null, so an empty city string is kept.
    var userLocation = config?.data?.userData?.location?.city?.trim() ?: config?.data?.userData?.location?.displayLocation
    Column(modifier = modifier
        .fillMaxWidth()
        .background(Color.White)
        .padding(bottom = 30.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // Both values may be null here, so a missing value is passed as empty text.
        Text(modifier = Modifier.padding(horizontal = 16.dp),
            text = stringResource(R.string.help_1s_from_2s).format(userName ?: "", userLocation ?: ""),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = headlineStyle(18.sp, color = colorResource(R.color.grey_333333), letterSpacing = 1.2f.sp))
        Spacer(modifier = Modifier.height(24.dp))
        // The Call row appears only when showCall is true, which puts it above the three fixed
        // rows.
        if (showCall){
            // This composable does not act on any of these clicks itself; each row just passes its
            // SupportAction to onAction.
            supportActionButton(
                modifier = Modifier.padding(horizontal = 16.dp),
                image = R.drawable.phone_20,
                title = stringResource(R.string.call),
                subtitle = stringResource(R.string.call_support_desc),
                onClick = { onAction(SupportAction.Call) }
            )
        }
        supportActionButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            image = R.drawable.authority,
            title = stringResource(R.string.send_to_authority),
            subtitle = stringResource(R.string.send_to_auth_desc),
            onClick = { onAction(SupportAction.FTA) }
        )
        supportActionButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            image = R.drawable.politician,
            title = stringResource(R.string.send_to_politician),
            subtitle = stringResource(R.string.send_to_pol_desc),
            onClick = { onAction(SupportAction.FTP) }
        )
        supportActionButton(
            modifier = Modifier.padding(horizontal = 16.dp),
            image = R.drawable.reporters,
            title = stringResource(R.string.share_with_news_reporters),
            subtitle = stringResource(R.string.share_with_rp_desc),
            onClick = { onAction(SupportAction.SWR) }
        )
    }
}
