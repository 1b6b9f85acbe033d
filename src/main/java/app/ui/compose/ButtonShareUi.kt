/*
 * Draws a post's reaction controls in two layouts: a horizontal bar (support, optional reshare,
 * share or download, WhatsApp) and a vertical column (like, optional reshare, share, download,
 * WhatsApp). Both layouts report every tap through a single onClick callback, passing a FeedState
 * value the caller uses to tell the buttons apart: LoadedState for reshare, IdleState for share,
 * RefreshingState for download and PausedState for WhatsApp. Like and support selection is loaded
 * and toggled through LikeUnitViewModel, keyed by the post id. Remote-config flags decide whether
 * reshare appears and which icon the share slot uses.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import animation.ScreenUtils.scaleDp
import extensions.hasItems
import app.feed2.FeedState
import app.theme.typography
import app.theme.label12
import app.theme.mediumTextStyle
import app.theme.semiboldTextStyle
import com.android.zero.R
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig
import com.android.zero.viewmodels.CommonViewModel
import com.android.zero.viewmodels.LikeUnitViewModel

/**
 * Horizontal reaction bar whose tap results all go through onClick as FeedState values. The
 * support count and the animation trigger are written into the caller's MutableState objects by
 * SupportButton.
 */
@Composable
fun BottomReactionUi(
    modifier: Modifier = Modifier,
    mediaDataConfig: MediaPostWidgetDataConfig,
    supportCount: MutableState<Int> = mutableStateOf(0),
    quickShare: MutableState<Boolean> = mutableStateOf(false),
    showSupportAnimation: MutableState<Boolean>,
    onClick: (FeedState) -> Unit = {}
) {
    // IntrinsicSize.Max sizes the row to its tallest child, so each fillMaxHeight button stretches
    // to the height of the support pill and all the boxes line up.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
            verticalAlignment = Alignment.CenterVertically
    ) {
        // Support takes weight 2 and each other button takes weight 1. With reshare shown the
        // width splits 2/5 to support and 1/5 to each of the others, after the 4dp spacers;
        // without reshare it splits 2/4 and 1/4.
        SupportButton(
            modifier = Modifier.weight(2f),
            mediaPostWidgetDataConfig = mediaDataConfig,
            quickShare = quickShare,
            supportCount = supportCount,
            showSupportAnimation = showSupportAnimation
        )
        // The spacer sits inside the flag check, so hiding reshare does not leave a double gap.
        if(FirebaseRemoteConfigUtil.canShowReshareButton()) {
            Spacer(modifier = Modifier.width(4.dp))
            // The label uses empty_string, so a null or zero reshare count shows that resource
            // instead of "0".
            ButtonUi(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1F)
                    .background(colorResource(R.color.color_F3F5F9), RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .padding(horizontal = 4.dp),
                imageRes = R.drawable.re_share,
                count = mediaDataConfig.data?.reShareCount?.toInt(),
                textRes = R.string.empty_string,
                horizontal = true
            ) {
                onClick(FeedState.LoadedState)
            }
        }
        Spacer(modifier = Modifier.width(4.dp))
        // This slot always sends IdleState, whichever icon it shows.
        ButtonUi(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1F)
                .background(colorResource(R.color.color_F3F5F9), RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp)),
            imageRes = if(FirebaseRemoteConfigUtil.canShowDownloadButtonForShare()) {
                if(mediaDataConfig.data?.getAllVisualMediaRemoveAudios().hasItems()
                    && FirebaseRemoteConfigUtil.canShowDownloadSheet()
                ) {
                    R.drawable.new_download
                } else {
                    R.drawable.insta_share
                }
            } else {
                R.drawable.insta_share
            },
            count = mediaDataConfig.data?.shareCount?.toInt(),
            textRes = R.string.empty_string,
            horizontal = true
        ) {
            onClick(FeedState.IdleState)
        }
        Spacer(modifier = Modifier.width(4.dp))
        // The WhatsApp button passes count 0, so it never shows a number. It is the only button
        // here tinted white on green, and its icon is smaller (18dp).
        ButtonUi(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1F)
                .background(colorResource(R.color.color_46B54A), RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp)),
            imageRes = R.drawable.whatsapp_svg,
            count = 0,
            textRes = R.string.empty_string,
            horizontal = true,
            tintColor = R.color.white,
            iconSize = 18.dp
        ) {
            onClick(FeedState.PausedState)
        }
    }
}

/**
 * Shows an icon and, optionally, a count or label, laid out in a row or a column. Only the Image
 * is clickable: taps on the text, spacer or padding do nothing. The horizontal branch tints with
 * tintColor and uses a 4dp gap with mediumTextStyle. The vertical branch always tints grey_333333
 * and uses a 2dp gap with label12.
 */
@Composable
fun ButtonUi(
    modifier: Modifier = Modifier,
    imageRes: Int,
    count: Int?,
    textRes: Int,
    horizontal: Boolean = false,
    tintColor: Int = R.color.grey_333333,
    showCount: Boolean = true,
    iconSize: Dp = 24.dp,
    onClick: () -> Unit = {},
) {
    if (horizontal) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = "",
                modifier = Modifier
                    .size(iconSize)
                    .clickable { onClick() },
                colorFilter = ColorFilter.tint(
                    color = colorResource(id = tintColor)
                )
            )
            if (showCount) {
                Spacer(modifier = Modifier.width(4.dp))
                // The count is shown only when it is positive. For example, count 3 shows "3",
                // while 0, a negative value or null shows the textRes string.
                Text(
                    text = if ((count ?: 0) > 0) count.toString() else stringResource(id = textRes),
                    color = colorResource(R.color.grey_333333),
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    style = mediumTextStyle(14.sp),
                )
            }
        }
    } else {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = imageRes),
                contentDescription = "",
                modifier = Modifier
                    .size(iconSize)
                    .clickable { onClick() },
                colorFilter = ColorFilter.tint(
                    color = colorResource(id = R.color.grey_333333)
                )
            )
            if (showCount) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = if ((count ?: 0) > 0) count.toString() else stringResource(id = textRes),
                    color = colorResource(R.color.grey_333333),
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    style = typography.label12,
                )
            }
        }
    }
}

/**
 * The like state is a Pair of (liked, count). It starts as (false, 0) until the id-keyed effect
 * loads the real values.
 */
@Composable
fun LikeButton(
    modifier: Modifier = Modifier,
    mediaPostWidgetDataConfig: MediaPostWidgetDataConfig,
    quickShare: MutableState<Boolean>
) {
    val like = remember { mutableStateOf(Pair(
        first = false,
        second = 0
    ) ) }
    val scale = remember { Animatable(1f) }

    // Keyed on the liked flag, this plays a 1 → 1.3 → 1 pulse over 600 ms whenever the flag
    // becomes true, including when the loaded state is already liked. Turning the flag false
    // restarts the effect without animating.
    LaunchedEffect(like.value.first) {
        if (like.value.first) {
            scale.animateTo(1.3f, animationSpec = tween(300))
            scale.animateTo(1f, animationSpec = tween(300))
        }
    }

    // This reloads whenever the post id changes. It throws if id is null. It falls back to -1 when
    // there is no selected reaction id and to 0 when there is no backend count.
    LaunchedEffect(mediaPostWidgetDataConfig.id) {
        like.value = LikeUnitViewModel.isLikeAndCount(
            storyOrCommentID = mediaPostWidgetDataConfig.id!!,
            alreadyLikedId = mediaPostWidgetDataConfig.data?.reactions?.alreadySelectedReactionId ?: -1,
            totalCountFromBackend = mediaPostWidgetDataConfig.data?.reactions?.getLikeCountFromBackend() ?: 0
        )
    }

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(
                id = if (like.value.first) R.drawable.selected_like else R.drawable.unselected_like
            ),
            contentDescription = "likeButton",
            modifier = Modifier
                .clickable {
                    // quickShare is set before the toggle, and on every tap, whether the tap likes
                    // or unlikes.
                    quickShare.value = true
                    like.value = LikeUnitViewModel.toggleLikeButton(mediaPostWidgetDataConfig)
                }
                .size(24.dp)
                .scale(scale.value)
        )
        Spacer(modifier = Modifier.height(2.dp))
        // The label shows the count when it is positive, otherwise the "like" string.
        Text(
            text = if (like.value.second > 0) like.value.second
                .toString() else stringResource(id = R.string.like),
            color = colorResource(R.color.color_383B4C),
            fontWeight = FontWeight.Medium,
            style = typography.label12,
        )
    }
}

/**
 * Vertical variant: like on top, then the share-type buttons, then a WhatsApp icon that pulses
 * continuously.
 */
@Composable
fun ReactionsUi(
    modifier: Modifier = Modifier,
    mediaDataConfig: MediaPostWidgetDataConfig,
    quickShare: MutableState<Boolean> = mutableStateOf(false),
    onClick: (FeedState) -> Unit = {}
) {
    val isDownloadingUi = CommonViewModel.postMediaIsDownloading.collectAsState()

    val infiniteTransition = rememberInfiniteTransition(label = "whatsapp")

    // This value is applied as a scale factor. It moves linearly from 1 to 1.1 over 500 ms and
    // back, so one full pulse takes 1 second.
    val angle by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.1f,
        animationSpec = infiniteRepeatable(
            animation = tween(500, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "angleAnimation"
    )
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        LikeButton(
            mediaPostWidgetDataConfig = mediaDataConfig,
            quickShare = quickShare,
        )
        Spacer(modifier = Modifier.height(scaleDp(18)))

        // As in the bar, the trailing spacer belongs to the reshare block and disappears with it.
        if(FirebaseRemoteConfigUtil.canShowReshareButton()) {
            ButtonUi(
                imageRes = R.drawable.re_share,
                count = mediaDataConfig.data?.reShareCount?.toInt(),
                textRes = R.string.repost
            ) {
                onClick(FeedState.LoadedState)
            }
            Spacer(modifier = Modifier.height(scaleDp(18)))
        }
        ButtonUi(
            imageRes = R.drawable.insta_share,
            count = mediaDataConfig.data?.shareCount?.toInt(),
            textRes = R.string.share
        ) {
            onClick(FeedState.IdleState)
        }
        Spacer(modifier = Modifier.height(scaleDp(14)))
        // Count 0 means this button always shows the v2_download label. Its tap sends
        // RefreshingState.
        ButtonUi(
            imageRes = R.drawable.new_download,
            count = 0,
            textRes = R.string.v2_download
        ) {
            onClick(FeedState.RefreshingState)
        }
        Spacer(modifier = Modifier.height(scaleDp(18)))
        // Unlike ButtonUi, the whole column here is clickable, not only the image.
        Column(
            modifier = Modifier.clickable {
                onClick(FeedState.PausedState)
            },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.whatsapp_svg),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
                    .scale(angle),
                colorFilter = ColorFilter.tint(
                    color = colorResource(id = R.color.color_39AE41)
                )
            )
        }
    }
}

/**
 * Support pill: the selection state works like LikeButton's, but supportTapped separates user taps
 * from loaded state. Because of that, the pulse and showSupportAnimation follow only a tap, never
 * a load.
 */
@Composable
fun SupportButton(
    modifier: Modifier = Modifier,
    mediaPostWidgetDataConfig: MediaPostWidgetDataConfig,
    quickShare: MutableState<Boolean>,
    supportCount: MutableState<Int>,
    showSupportAnimation: MutableState<Boolean>
) {
    val supportState = remember { mutableStateOf(Pair(
        first = false,
        second = 0
    ) ) }
    val supportButtonScale = remember { Animatable(1f) }
    val supportTapped = remember { mutableStateOf(false) }
    // Runs only when a tap turns selection true. The pulse finishes before showSupportAnimation is set,
    // about 600 ms later.
    LaunchedEffect(supportState.value.first) {
        if (supportState.value.first && supportTapped.value) {
            supportButtonScale.animateTo(1.3f, animationSpec = tween(300))
            supportButtonScale.animateTo(1f, animationSpec = tween(300))
            // This reads the config's alreadySelectedReactionId after the pulse has finished.
            // showSupportAnimation becomes true only if that id equals 0, and false otherwise.
            showSupportAnimation.value = mediaPostWidgetDataConfig.data?.reactions?.alreadySelectedReactionId == 0
        }
    }

    LaunchedEffect(mediaPostWidgetDataConfig.id) {
        // Clearing the tap flag before loading prevents a new post that is already selected from
        // pulsing or triggering the animation.
        supportTapped.value = false
        supportState.value = LikeUnitViewModel.isLikeAndCount(
            storyOrCommentID = mediaPostWidgetDataConfig.id!!,
            alreadyLikedId = mediaPostWidgetDataConfig.data?.reactions?.alreadySelectedReactionId ?: -1,
            totalCountFromBackend = mediaPostWidgetDataConfig.data?.reactions?.getLikeCountFromBackend() ?: 0
        )
    }

    // This copies the count into the caller's supportCount whenever it changes, including the
    // initial 0 and the loaded value.
    LaunchedEffect(supportState.value.second) {
        supportCount.value = supportState.value.second
    }

    // A selected pill is filled with the primary color and shows white text. An unselected pill is
    // white and shows primary-colored text.
    val backgroundColor = if (supportState.value.first) colorResource(R.color.app_primary_color) else colorResource(R.color.white)

    // The modifier order matters. The border and background come before clickable, and the padding
    // comes after it, so the padded area is both colored and tappable.
    Row(
        modifier = ringBorder(
            shapeRadius = 12f,
            modifier = modifier,
            strokeWidthDp = 1.dp,
            color = colorResource(R.color.app_primary_color)
        )
            .background(backgroundColor, shape = RoundedCornerShape(12.dp))
            .clickable {
                // The flag must be set before the toggle so that, when the effect restarts on the
                // new selection value, it sees the tap and runs.
                supportTapped.value = true
                supportState.value = LikeUnitViewModel.toggleLikeButton(mediaPostWidgetDataConfig)
            }
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = "✊🏼")
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = stringResource(id = R.string.support),
            style = semiboldTextStyle(
                12.sp, (if (supportState.value.first)
                    Color.White
                else
                    colorResource(R.color.app_primary_color)),
            )
        )
    }
}
