/*
 * Holds the composable content for the certificate screen: a scrollable certificate area above a
 * fixed bottom bar of share controls. The share text is built from the streak count, challenge
 * name and locality, and a nullable certificate view is kept in state. The list content fills that
 * state. Each bottom-bar control gets the same state and text plus its own remembered click
 * timestamp, so the actions can use the view once it exists.
 */
package app.ui.compose

import certificate.CertificateDownloadable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.share.AppConfigHelper
import app.share.UserPrefs
import app.ui.common.AppImage
import app.theme.label14
import app.theme.typography
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import kotlin.jvm.internal.Ref

/**
 * Keeps the screen content in a singleton, so the lambda is created once rather than on every
 * access.
 */
internal object CertificateScreenLambdas {
    @JvmField
    val certificateContent: @Composable () -> Unit = {
        val context = LocalContext.current
        val streakCount = UserPrefs.getCurrentStreak()
        val pictureChallengeConfig = FirebaseRemoteConfigUtil.getPostSeenCounterConfig()
        val challengeName = pictureChallengeConfig?.challengeName ?: "TOWNLY 30 DAYS CHALLENGE"
        val locality: String = UserPrefs.getSubLocality(context)
        val shareText = AppConfigHelper.appConfig?.shareTextData?.certificateText ?: "I have complete Day ${streakCount} of ${challengeName} of becoming a Good citizen of ${locality}. \n" +
                        "*Download townly app*\n" +
                        "https://townly.example/certificate"

        // Certificate view, shared by the buttons in the bottom bar
        val certificateView = remember { mutableStateOf<CertificateDownloadable?>(null) }

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // weight(1f) gives the list all height left after the bottom bar, so the bar stays
            // pinned at the bottom while the certificate scrolls.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                // The certificate view, once created, is stored in the shared state, so the share
                // buttons read it. Before that the value is null.
                content = LazyColumnContent(streakCount, challengeName, BackPressAction, certificateView)
            )

            // A white panel rounded only at the top, with SpaceBetween spreading its four controls
            // across the width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        Color.White,
                        shape = RoundedCornerShape(topEnd = 12.dp, topStart = 12.dp)
                    )
                    .shadow(0.5.dp, RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The WhatsApp pill sets background before padding, so the green fills the padded
                // area; clickable after padding limits the tap target to the inner content.
                Row(
                    modifier = Modifier
                        .background(
                            colorResource(id = R.color.green),
                            shape = RoundedCornerShape(18.dp)
                        )
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                        .clickable(
                            onClick = WhatsappShareAction(
                                lastClick = remember { Ref.LongRef() },
                                state = certificateView,
                                text = shareText
                            )
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A 20dp icon plus 10dp vertical padding on each side totals 40dp, the size of
                    // the round buttons beside it, when the label is no taller than the icon.
                    AppImage(
                        R.drawable.ic_whatsapp,
                        modifier = Modifier.size(20.dp)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The label string comes from resources, so it follows the device locale.
                    Text(
                        text = stringResource(R.string.whatsapp),
                        style = typography.label14,
                        color = Color.White,
                        fontWeight = FontWeight.Medium
                    )
                }

                // The tint turns the icon white on a grey circle, and 6dp padding insets it inside
                // the 40dp circle. This LongRef is separate from the other buttons' refs, starts
                // at 0 and survives recomposition.
                AppImage(
                    R.drawable.ic_bx_download,
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            colorResource(id = R.color.icon_color_717171),
                            shape = CircleShape
                        )
                        .padding(6.dp)
                        .clickable(
                            onClick = DownloadCertificateAction(
                                lastClick = remember { Ref.LongRef() },
                                state = certificateView,
                                text = shareText
                            )
                        ),
                    colorFilter = ColorFilter.tint(Color.White)
                )

                // The Facebook icon draws with no background or tint; its action receives 1000L as
                // debounceMillis along with the shared state and text.
                AppImage(
                    R.drawable.ic_facebook_24,
                    modifier = Modifier
                        .size(40.dp)
                        .clickable(
                            onClick = FacebookShareClickAction(
                                lastClickTimeRef = remember { Ref.LongRef() },
                                debounceMillis = 1000L,
                                shareInfoState = certificateView,
                                shareUrl = shareText
                            )
                        )
                )

                // A Box lets the icon be centered over a 40dp primary-colored circle;
                // LogOthersShareClick gets the certificate state as pinState and the share text as
                // pinId.
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            colorResource(id = R.color.app_primary_color),
                            shape = CircleShape
                        )
                        .clickable(
                            onClick = LogOthersShareClick(
                                lastClickTimeRef = remember { Ref.LongRef() },
                                timeMillis = 1000L,
                                pinState = certificateView,
                                pinId = shareText
                            )
                        )
                ) {
                    // A 32dp icon in the 40dp box leaves 4dp on each side.
                    AppImage(
                        R.drawable.ic_new_share,
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }

        }
    }
}
