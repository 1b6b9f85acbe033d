/*
 * Builds the Compose pieces of a bottom sheet. ShuruBottomSheetUi is the outer frame: a rounded
 * white panel with a drag handle and an optional close button, followed by whatever content lambda
 * it is given. ComplainSuccess, CreationSheet and ShowTextSheet are content panels with no
 * parameters of the frame's type, so they can be wrapped in that lambda. The panels share no
 * state. ComplainSuccess keeps its own remembered tap time to limit how often onAction fires.
 * CreationSheet reports taps only as BottomSheetDestination values, and the caller decides what
 * each one opens. Which of its rows appear is decided by remote config values and a CommonUtils
 * check, read while composing.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import app.ui.common.ShuruImage
import app.theme.typography
import app.theme.label12
import app.theme.label14
import app.theme.label16
import app.share.UserPrefs
import app.share.CommonUtils
import bottomsheet.BottomSheetDestination

/**
 * Shows a centred tick, a heading, an explanatory line and a green share button. The button is the
 * only interactive element, and its taps reach onAction at most once per second.
 */
@Composable
fun ComplainSuccess(
    mediaPostWidgetDataConfig: MediaPostWidgetDataConfig,
    onAction: () -> Unit = {}
) {
    val userData = mediaPostWidgetDataConfig.data?.userData

    Column(
        modifier = Modifier
            .background(Color.Transparent)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Done correct Tick
        ShuruImage(
            model = R.drawable.done_correct,
            modifier = Modifier.size(72.dp)
        )

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.complaint_posted),
            style = app.theme.semiboldTextStyle(
                fontSize = 16.sp,
                color = colorResource(R.color.grey_333333),
                scale = 1.5f
            )
        )

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier.padding(horizontal = 32.dp),
            text = stringResource(R.string.self_complain_share_trigger),
            textAlign = TextAlign.Center,
            style = app.theme.regularTextStyle(
                fontSize = 14.sp,
                color = colorResource(R.color.grey_333333),
                scale = 1.5f
            )
        )

        // Share on whatsapp button
        Spacer(modifier = Modifier.height(30.dp))
        // Remembered so the last handled tap time survives recomposition. It starts at 0, so the
        // first tap always passes, because the current epoch time minus 0 is far above 1000. The
        // value resets if this panel leaves composition and comes back.
        var lastClickTime by remember { mutableStateOf(0L) }
        Row(
            modifier = Modifier
                .background(
                    colorResource(R.color.color_4CAF50),
                    RoundedCornerShape(4.dp)
                )
                .clickable {
                    // Ignores taps that come within a second of the last handled one
                    val currentTime = System.currentTimeMillis()
                    val delay = 1000L
                    // Example: a tap at 5000 ms is handled and stored. A tap at 5600 gives 600,
                    // below 1000, so it is ignored and lastClickTime stays 5000. A tap at 6000
                    // gives exactly 1000, which passes because the test is >=. Ignored taps never
                    // push the window forward.
                    if ((currentTime - lastClickTime) >= delay) {
                        lastClickTime = currentTime
                        onAction()
                    }
                }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription makes accessibility services skip the icon, so the button
            // is announced by its text label alone.
            Image(
                painter = painterResource(R.drawable.whatsapp_svg),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.share_on_whatsapp),
                style = app.theme.buttonTextStyle(
                    color = Color.White
                )
            )
        }

        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * Lists creation options as rows separated by thin grey dividers. Each row's click sends one fixed
 * destination to bottomSheetAction: the post row sends ShareDestination, the remote config row
 * ComplainDestination, the WhatsApp status row ResidencyDestination, the ad row CardDestination
 * and the AI selfie row HeadlinesDestination. The post and ad rows are always present. The other
 * three depend on flags.
 */
@Composable
fun CreationSheet(
    bottomSheetAction: (BottomSheetDestination) -> Unit
) {
    // remember has no key, so creationItem is read once when the sheet enters composition. Later
    // changes to FirebaseRemoteConfigUtil.creationItem are not seen until the sheet is composed
    // again from scratch. The value can be null, which the ?. accesses below allow for.
    val creationItemConfig = remember { mutableStateOf(FirebaseRemoteConfigUtil.creationItem) }
    val context = LocalContext.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Eight dp top gap so the first row does not sit directly under the frame's header
        // spacing.
        Spacer(Modifier.height(8.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { bottomSheetAction(BottomSheetDestination.ShareDestination) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.file_icon),
                contentDescription = "create post",
                modifier = Modifier.size(32.dp)
            )
            Spacer(Modifier.width(16.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.create_post),
                    fontWeight = FontWeight.SemiBold,
                    style = typography.label16
                )
                Text(
                    text = stringResource(R.string.post_photos_videos_and_news),
                    color = Color.Black.copy(alpha = 0.8f),
                    style = typography.label14
                )
            }
            Spacer(Modifier.width(16.dp))
            // The "free" badge: a pill with a 32 dp corner radius. The same badge appears on every
            // row except the ad row.
            Text(
                modifier = Modifier
                    .background(
                        colorResource(R.color.red_miss_call),
                        RoundedCornerShape(32.dp)
                    )
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                text = stringResource(R.string.free),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                style = typography.label12
            )
        }
        // The row appears only when enabled is exactly true. A null config or a null enabled hides
        // it, together with its divider.
        if (creationItemConfig.value?.enabled == true) {
            Spacer(Modifier.height(16.dp))
            // Each optional row draws its own divider first, so separators appear only between
            // rows that are actually shown.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.2.dp)
                    .background(Color.LightGray)
            )
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { bottomSheetAction(BottomSheetDestination.ComplainDestination) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                app.ui.common.ShuruImage(
                    model = creationItemConfig.value?.icon,
                    contentDescription = "From WhatsApp status",
                    modifier = Modifier.size(32.dp)
                )
                Spacer(Modifier.width(16.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        text = creationItemConfig.value?.title?.get(UserPrefs.getLanguage(context)) ?: "",
                        fontWeight = FontWeight.SemiBold,
                        style = typography.label16
                    )
                    // The subtitle uses the same language lookup and the same empty-string
                    // fallback as the title.
                    Text(
                        text = creationItemConfig.value?.subTitle?.get(UserPrefs.getLanguage(context)) ?: "",
                        color = Color.Black.copy(alpha = 0.8f),
                        style = typography.label14
                    )
                }
                Spacer(Modifier.width(16.dp))
                Text(
                    modifier = Modifier
                        .background(
                            colorResource(R.color.red_miss_call),
                            RoundedCornerShape(32.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    text = stringResource(R.string.free),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = typography.label12
                )
            }
        }
        // with(CommonUtils) brings isWhatsAppStatusEnabled into scope as an extension on Context.
        // Unlike creationItem, the check runs again on every recomposition.
        if (with(CommonUtils) { context.isWhatsAppStatusEnabled() }) {
            Spacer(Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.2.dp)
                    .background(Color.LightGray)
            )
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { bottomSheetAction(BottomSheetDestination.ResidencyDestination) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_whatsapp),
                    contentDescription = "From WhatsApp status",
                    modifier = Modifier.size(32.dp)
                )
                Spacer(Modifier.width(16.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.whatsapp_status),
                        fontWeight = FontWeight.SemiBold,
                        style = typography.label16
                    )
                    Text(
                        text = stringResource(R.string.create_post_from_whatsapp_status),
                        color = Color.Black.copy(alpha = 0.8f),
                        style = typography.label14
                    )
                }
                Spacer(Modifier.width(16.dp))
                Text(
                    modifier = Modifier
                        .background(
                            colorResource(R.color.red_miss_call),
                            RoundedCornerShape(32.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    text = stringResource(R.string.free),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = typography.label12
                )
            }
        }
        Spacer(Modifier.height(16.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.2.dp)
                .background(Color.LightGray)
        )
        Spacer(Modifier.height(16.dp))
        // The ad row has no flag and no "free" badge, so its text column takes the full remaining
        // width.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { bottomSheetAction(BottomSheetDestination.CardDestination) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_new_ads),
                contentDescription = "Add",
                modifier = Modifier.size(32.dp)
            )
            Spacer(Modifier.width(16.dp))
            Column(Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.create_ad),
                    fontWeight = FontWeight.SemiBold,
                    style = typography.label16
                )
                Text(
                    text = stringResource(R.string.promote_business_in_city),
                    color = Color.Black.copy(alpha = 0.8f),
                    style = typography.label14
                )
            }
        }

        // This flag is read straight from FirebaseRemoteConfigUtil on every recomposition, not
        // captured with remember.
        if (FirebaseRemoteConfigUtil.isAIBottomCreationEnabled) {
            // create selfie AI generated
            Spacer(Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.2.dp)
                    .background(Color.LightGray)
            )
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { bottomSheetAction(BottomSheetDestination.HeadlinesDestination) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ai_selfie),
                    contentDescription = "AI",
                    modifier = Modifier.size(32.dp)
                )
                Spacer(Modifier.width(16.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.ai_selfie),
                        fontWeight = FontWeight.SemiBold,
                        style = typography.label16
                    )
                    Text(
                        text = stringResource(R.string.ai_with_today_specials),
                        color = Color.Black.copy(alpha = 0.8f),
                        style = typography.label14
                    )
                }
                Spacer(Modifier.width(16.dp))
                Text(
                    modifier = Modifier
                        .background(
                            colorResource(R.color.red_miss_call),
                            RoundedCornerShape(32.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 2.dp),
                    text = stringResource(R.string.free),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = typography.label12
                )
            }
        }
        // A 24 dp bottom gap keeps the last row clear of the sheet's lower edge.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * A 50 by 4 dp grey pill. The caller's modifier comes first in the chain, so positioning from the
 * parent, such as alignment, is kept before the fixed size and background are added.
 */
@Composable
fun DragHandle(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(4.dp)
            .width(50.dp)
            .background(
                Color.Gray,
                RoundedCornerShape(12.dp)
            )
    )
}

@Composable
fun ShowTextSheet(title: String) {
    // A LazyColumn with one item holds the text, which lets long text scroll inside the sheet.
    LazyColumn(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
    ) {
        item {
            LinkifiedTextItem(
                text = title
            )
        }
    }
    // This Spacer is emitted as a sibling of the LazyColumn into the caller's layout, not inside
    // the list. In a Column it appears below the text.
    Spacer(Modifier.height(24.dp))
}

/**
 * Draws the sheet frame: a full-width column with only the top corners rounded by 30 dp. Inside it
 * come a 12 dp gap, the centred drag handle, then either the close row or a 16 dp gap, and finally
 * content. The backgroundColor default is resolved from resources at each call.
 */
@Composable
fun ShuruBottomSheetUi(
    showCloseButton: Boolean = false,
    onClose: () -> Unit = {},
    backgroundColor: Color = colorResource(R.color.white),
    content: @Composable () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                backgroundColor,
                RoundedCornerShape(
                    topStart = 30.dp,
                    topEnd = 30.dp
                )
            )
    ) {
        Spacer(Modifier.height(12.dp))
        DragHandle(Modifier.align(Alignment.CenterHorizontally))
        
        // Both branches leave a gap before content. With the button, the gap is the button's
        // height: a 16 dp icon plus 6 dp padding on each side, 28 dp in all. Without it, the gap
        // is 16 dp.
        if (showCloseButton) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .zIndex(10f),
            ) {
                // The weighted spacer takes all free width, which pushes the close button to the
                // right end of the row.
                Spacer(Modifier.weight(1f))
                // Modifier order matters here. The grey circle is drawn over the full 28 dp, but
                // clip and clickable come after padding, so the tap target and ripple cover only
                // the inner 16 dp circle around the icon.
                Box(
                    modifier = Modifier
                        .background(Color.LightGray, CircleShape)
                        .padding(6.dp)
                        .clip(CircleShape)
                        .clickable { onClose() }
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = "Close",
                        modifier = Modifier.size(16.dp)
                    )
                }
                // Keeps the close button 16 dp in from the right edge, matching the horizontal
                // padding the content panels use.
                Spacer(modifier = Modifier.width(16.dp))
            }
        } else {
            Spacer(Modifier.height(16.dp))
        }
        
        content()
    }
}
