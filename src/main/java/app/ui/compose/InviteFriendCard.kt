/*
 * Renders an invite-progress card: a strength headline, a three-segment progress bar with
 * milestone markers, per-category share buttons, a share button and an optional leaderboard.
 * InviteFriendCard reads everything from an InviteFriendDataConfig and pushes the leaderboard
 * entries into InviteFriendViewModel whenever the config changes. showLeaderBoard collects the
 * view model's list back and can ask it to reload from a filter URL. The card shows either the
 * leaderboard alone, when showOnlyLeaderBoard is true, or the full progress layout with a toggle
 * that embeds the leaderboard at the bottom. Sharing goes through createShortLink to either a
 * WhatsApp share or the system chooser, and several tap handlers ignore repeats within one second.
 */
package app.ui.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.share.AppConfigHelper
import app.share.CommonUtils
import app.share.EventTracker
import app.share.ShareArguments
import app.share.createShortLink
import app.share.clickableWithDebounce
import app.share.shareWithArguments
import app.theme.body12
import app.theme.label10
import app.theme.label14
import app.theme.label16
import app.theme.typography
import app.theme.label12
import app.theme.label8


import com.android.zero.R
import com.android.zero.customview.data.InviteCategory
import android.content.Intent
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.android.zero.customview.data.InviteFriendDataConfig
import com.android.zero.customview.data.STRENGTH
import com.android.zero.viewmodels.InviteFriendViewModel
import app.share.createShortLink
import app.permission.DeepLinkHandler
import app.helpers.showToast
import extensions.hasItems
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.text.style.TextDecoration
import com.android.zero.customview.data.LeaderBoard
import app.ui.common.AppImage

/**
 * Shows a 35 dp box with a gift icon that rocks back and forth, and passes taps to onClick through
 * clickableWithDebounce.
 */
@Composable
fun AnimatedGiftBox(onClick: () -> Unit = {}) {
    // Starts at -15 degrees, so the swing below runs from -15 to 15 and back, centred on upright.
    val rotation = remember { Animatable(-15f) }

    // Keyed on Unit, so the animation starts once when the box enters composition. With an
    // infinite spec, animateTo never returns on its own and only stops when the box leaves
    // composition and the effect is cancelled.
    LaunchedEffect(Unit) {
        // With Reverse repeat mode, each 500 ms leg goes from -15 to 15 and then from 15 to -15,
        // so one full rock takes 1000 ms at constant speed because of LinearEasing.
        rotation.animateTo(
            targetValue = 15f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 500, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
    }

    Box(
        modifier = Modifier
            .size(35.dp)
            .shadow(1.dp,shape = CircleShape)
            .background(Color.White)
            .clickableWithDebounce { onClick.invoke()}
    ) {
        // Rotation is applied before fillMaxSize, so the icon turns about the centre of the box,
        // and ContentScale.Fit keeps the whole drawable inside it.
        Image(
            painter = painterResource(id = R.drawable.gift_icon),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.Center)
                .rotate(rotation.value).fillMaxSize(),
            contentScale = ContentScale.Fit
        )

    }
}

/**
 * Draws one share category: a 45 dp gradient circle holding the category icon or a plus sign, a
 * count badge on its top-right corner and the category name underneath. Tapping the circle logs an
 * analytics event and shares invite text for that category.
 */
@Composable
fun InviteCategoryItem(inviteCategory: InviteCategory){
    // Captured during composition because the click lambda below runs outside composition and
    // cannot read LocalContext itself.
    val context = LocalContext.current
    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally){
        // The outer Box lets the badge Text overlap the circle, and the badge is laid out second
        // so it is drawn on top.
        Box {
            Box(modifier = Modifier
                .size(45.dp)
                .shadow(2.dp, shape = CircleShape)
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            colorResource(R.color.primary_orange_600),
                            colorResource(R.color.color_FF7144),
                        )
                    ),
                    shape = CircleShape
                )
                .clickableWithDebounce{
                    // Logged for every tap that clickableWithDebounce lets through, before the
                    // share starts, with the category name as the event data.
                    EventTracker.trackEventWithData("user_strength_card", inviteCategory.categoryName.toString(), false)

                    // The category's own text takes priority over the app config text. Both can be
                    // absent, leaving shareText empty.
                    val shareText = inviteCategory.shareText ?: AppConfigHelper.appConfig?.shareTextData?.appText ?: ""
                    // With a deep link, a short link is built first and ShareLinkToWhatsAppAction
                    // receives the result along with the text. Without one, only the text is sent
                    // straight to WhatsApp.
                    inviteCategory.deepLink?.let{ deepLink->
                        createShortLink(context,
                            linkUrl = deepLink,
                            onResponse = ShareLinkToWhatsAppAction(shareText,context))
                    } ?: run {
                        // In this fallback path the text gets a newline and a space appended, and
                        // no link argument is passed.
                        shareWithArguments(context,
                            ShareArguments(
                                shareText + "\n ",
                                null,
                                shareMode = CommonUtils.ShareTarget.WHATSAPP
                            )
                        )
                    }
                }
                .border(2.dp, Color.White, CircleShape)){
                // A null or empty icon string shows a white bold plus sign instead of loading an
                // image.
                if(inviteCategory.categoryIcon.isNullOrEmpty()) {
                    Text(
                        color = colorResource(R.color.white),
                        text = " + ",
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier
                            .align(Alignment.Center),
                        textAlign = TextAlign.Center,
                    )
                }
                else{
                    AppImage(
                        image = inviteCategory.categoryIcon,
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .fillMaxSize(),
                    )
                }
            }
            // The badge is an 18 dp white circle aligned to the outer Box's top-right corner,
            // showing invitedFriends as text over the edge of the gradient circle.
            Text(
                color = colorResource(R.color.black),
                text = inviteCategory.invitedFriends.toString(),
                fontWeight = FontWeight.SemiBold,
                style = typography.label12,
                modifier = Modifier
                    .size(18.dp)
                    .align(Alignment.TopEnd)
                    .shadow(1.dp,shape = CircleShape)
                    .background(Color.White,shape = CircleShape),
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Grey category name, centred under the circle.
        Text(
            color = colorResource(R.color.icon_color_717171),
            text = inviteCategory.categoryName.toString(),
            fontWeight = FontWeight.Medium,
            style = typography.label8,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Builds the whole invite card from one config. Missing values fall back to defaults: 0 invites of
 * a target of 10, and milestones of 3, 5 and 10.
 */
@Composable
fun InviteFriendCard(
    inviteFriendDataConfig: InviteFriendDataConfig,
    viewModel: InviteFriendViewModel = viewModel()
) {
    // Keyed on the config, so a new config collapses the embedded leaderboard again.
    var isExpanded by remember(inviteFriendDataConfig) { mutableStateOf(false) }
    // A null data object or a null flag counts as false, and the full progress layout is shown.
    val showLeaderBoard = inviteFriendDataConfig.data?.showOnlyLeaderBoard == true

    // Reruns whenever the config changes. A missing leaderboard replaces the list with an empty
    // one, so entries from an earlier config do not carry over into showLeaderBoard, which reads
    // this list through leaderBoardList.
    LaunchedEffect(inviteFriendDataConfig) {
        viewModel.setLeaderBoardList(
            inviteFriendDataConfig.data?.leaderBoard?.contentList ?: emptyList()
        )
    }

    val data = inviteFriendDataConfig.data

    // Captured here for the gift toast and the share button, whose click lambdas run outside
    // composition.
    val context = LocalContext.current

    // totalInvites and targetInvites appear only in the count text. The bar fill is driven by
    // totalInvites against the milestone values, not by targetInvites.
    val totalInvites = inviteFriendDataConfig.data?.inviteProgress?.totalInvites ?: 0
    val targetInvites = inviteFriendDataConfig.data?.inviteProgress?.targetInvites ?: 10

    // Milestones are read by position: index 0 ends the weak segment, 1 the good one and 2 the
    // excellent one. Each missing entry falls back on its own, so a list holding a single
    // milestone of 4 gives 4, 5 and 10.
    val weakEnd = inviteFriendDataConfig.data?.inviteProgress?.milestones?.getOrNull(0)?.value ?: 3
    val goodEnd = inviteFriendDataConfig.data?.inviteProgress?.milestones?.getOrNull(1)?.value ?: 5
    val excellentEnd = inviteFriendDataConfig.data?.inviteProgress?.milestones?.getOrNull(2)?.value ?: 10

    val angle = remember { Animatable(0f) }
    val infiniteTransition = rememberInfiniteTransition(label = "")
    val angleAnimation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1500, easing = LinearEasing),
            repeatMode = RepeatMode.Restart
        ), label = ""
    )
    LaunchedEffect(angleAnimation) {
        angle.animateTo(angleAnimation)
    }

    // Card frame: the padding sits outside the shadow, and the white background uses the same 10
    // dp rounded shape as the shadow.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .shadow(2.dp, RoundedCornerShape(10.dp))
            .background(Color.White, RoundedCornerShape(10.dp))
    ) {
        // Leaderboard-only mode skips every progress element. If the config has no leaderBoard in
        // this mode, the card is left empty.
        if (showLeaderBoard) {
            inviteFriendDataConfig.data?.leaderBoard?.let { showLeaderBoard(it, viewModel) }
        } else {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // A null strength counts as WEAK. Each strength maps to the same red, yellow or
                // green used for its bar segment and marker, and any value not listed keeps the
                // initial red.
                val strength = data?.strength ?: STRENGTH.WEAK
                var color = colorResource(id = R.color.color_E53317)
                when (strength) {
                    STRENGTH.WEAK -> {
                        color = colorResource(id = R.color.color_E53317)
                    }

                    STRENGTH.GOOD -> {
                        color = colorResource(id = R.color.color_FED403)
                    }

                    STRENGTH.EXCELLENT -> {
                        color = colorResource(id = R.color.color_54AB5C)
                    }

                    else -> {}
                }

                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // The headline reads title, a colon, then strengthText in the strength colour.
                    // Null texts render as empty strings.
                    Text(
                        text = data?.title ?: "",
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        style = typography.label16
                    )

                    Text(
                        text = "  :  ",
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        style = typography.label16
                    )

                    Text(
                        text = inviteFriendDataConfig.data?.strengthText ?: "",
                        color = color,
                        fontWeight = FontWeight.Bold,
                        style = typography.label16
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))
                // Grey subtitle under the headline, empty when subTitle is null.
                Text(
                    text = data?.subTitle ?: "",
                    color = colorResource(id = R.color.icon_color_717171),
                    fontWeight = FontWeight.Medium,
                    style = typography.body12
                )

                Spacer(modifier = Modifier.height(20.dp))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Count text such as " 4/10 " at the left end of the bar row.
                    Text(
                        text = " ${totalInvites}/${targetInvites} ",
                        color = Color.Red,
                        fontWeight = FontWeight.SemiBold,
                        style = typography.label12
                    )

                    Spacer(modifier = Modifier.width(4.dp))
                    // weight(1f) lets the bar take all the width left over after the count text on
                    // the left and the plus sign and gift box on the right.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        // Background track: a faint red-to-yellow-to-green gradient that shows
                        // wherever the segments drawn on top are unfilled.
                        Box(
                            modifier = Modifier
                                .height(5.dp)
                                .fillMaxWidth()
                                .align(Alignment.Center)
                                .background(
                                    brush = Brush.horizontalGradient(
                                        colors = listOf(
                                            colorResource(id = R.color.color_F5D1D9),
                                            colorResource(id = R.color.color_FEF3CE),
                                            colorResource(id = R.color.color_E4EDCB)
                                        )
                                    ),
                                    shape = RoundedCornerShape(20.dp)
                                )
                        )

                        // Filled share of each of the three progress segments
                        val weakProgress = inviteFriendDataConfig.data?.getAlpha(totalInvites, weakEnd) ?: 0f
                        // goodProgress is pinned to full once goodEnd is reached. Below that, it
                        // measures only the invites past weakEnd. With the 3/5/10 defaults and 4
                        // invites, that is getAlpha(1, 2).
                        val goodProgress = if (totalInvites >= goodEnd) {
                            1f
                        } else {
                            // Below goodEnd, totals at or under weakEnd pass a zero or negative
                            // count here. If getAlpha returns zero or less for it, the segment
                            // below draws no yellow fill at all.
                            inviteFriendDataConfig.data?.getAlpha(totalInvites - weakEnd, goodEnd - weakEnd) ?: 0f
                        }
                        // Same rule for the last segment: full at excellentEnd, otherwise invites
                        // past goodEnd. With the defaults and 6 invites, that is getAlpha(1, 5).
                        val excellentProgress = if (totalInvites >= excellentEnd) {
                            1f
                        } else {
                            // With the defaults and 2 invites this passes getAlpha(-3, 5). Any
                            // result of zero or less leaves the green segment unfilled.
                            inviteFriendDataConfig.data?.getAlpha(totalInvites - goodEnd, excellentEnd - goodEnd) ?: 0f
                        }

                        // Overlay at the same 5 dp height, centred on the gradient track beneath
                        // it.
                        Box(
                            modifier = Modifier
                                .height(5.dp)
                                .fillMaxWidth()
                                .align(Alignment.Center)
                        ) {
                            // Three equal-weight Rows, so each segment takes a third of the bar
                            // whatever its invite range. With 3/5/10, the weak third covers 3
                            // invites, the good third 2 and the excellent third 5.
                            Row {
                                // Only this first segment clips to a rounded shape, which rounds
                                // the left end of the filled bar.
                                Row(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(5.dp)
                                        .clip(RoundedCornerShape(20.dp))
                                ) {
                                    // Compose rejects a weight of zero or less, so the filled part
                                    // and the empty part are each added only when their weight
                                    // would be positive. A progress of 0.4 splits the segment 0.4
                                    // : 0.6, a progress of 0 leaves only the empty part, and 1 or
                                    // more leaves only the fill.
                                    if (weakProgress > 0f) {
                                        Box(
                                            modifier = Modifier
                                                .height(5.dp)
                                                .weight(weakProgress)
                                                .background(
                                                    colorResource(id = R.color.color_E53317),
                                                    RoundedCornerShape(20.dp)
                                                )
                                        )
                                    }
                                    // The empty remainder has no background, so the gradient track
                                    // shows through it.
                                    if (weakProgress < 1f) {
                                        Box(
                                            modifier = Modifier
                                                .height(5.dp)
                                                .weight(1 - weakProgress)
                                                .clip(RoundedCornerShape(20.dp))
                                        )
                                    }
                                }

                                // Good segment: the same fill-and-remainder split as the weak one,
                                // in yellow and without clipping.
                                Row(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(5.dp)
                                ) {
                                    if (goodProgress > 0f) {
                                        Box(
                                            modifier = Modifier
                                                .height(5.dp)
                                                .weight(goodProgress)
                                                .background(colorResource(id = R.color.color_FED403))
                                        )
                                    }
                                    if (goodProgress < 1f) {
                                        Box(
                                            modifier = Modifier
                                                .height(5.dp)
                                                .weight(1 - goodProgress)
                                        )
                                    }
                                }

                                // Excellent segment in green. At excellentEnd or more its progress
                                // is pinned to 1, so it fills completely.
                                Row(
                                    modifier = Modifier
                                        .weight(1f)
                                        .height(5.dp)
                                ) {
                                    if (excellentProgress > 0f) {
                                        Box(
                                            modifier = Modifier
                                                .height(5.dp)
                                                .weight(excellentProgress)
                                                .background(colorResource(id = R.color.color_54AB5C))
                                        )
                                    }
                                    if (excellentProgress < 1f) {
                                        Box(
                                            modifier = Modifier
                                                .height(5.dp)
                                                .weight(1 - excellentProgress)
                                        )
                                    }
                                }
                            }
                        }

                        // Milestone markers: SpaceBetween with a zero-size first child spreads the
                        // three 20 dp circles across the bar, so the last one sits at the bar's
                        // right end.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            // Zero-size anchor at the left end. It takes no space but still counts
                            // as a child for SpaceBetween.
                            Box(
                                modifier = Modifier
                                    .size(0.dp)
                                    .shadow(2.dp, CircleShape)
                                    .background(Color.White)
                            )

                            Column {
                                Box(
                                    modifier = Modifier
                                        .size(20.dp)
                                        .shadow(2.dp, CircleShape)
                                        .background(Color.White)
                                ) {
                                    // Each marker prints its milestone value in the colour of the
                                    // segment it ends.
                                    Text(
                                        text = "$weakEnd",
                                        modifier = Modifier.align(Alignment.Center),
                                        color = colorResource(id = R.color.color_E53317),
                                        fontWeight = FontWeight.SemiBold,
                                        style = typography.label12
                                    )
                                }
                            }

                            Box(
                                modifier = Modifier
                                    .size(20.dp)
                                    .shadow(2.dp, CircleShape)
                                    .background(Color.White)
                            ) {
                                Text(
                                    text = "$goodEnd",
                                    modifier = Modifier.align(Alignment.Center),
                                    color = colorResource(id = R.color.color_FED403),
                                    fontWeight = FontWeight.SemiBold,
                                    style = typography.label12
                                )
                            }

                            Box(
                                modifier = Modifier
                                    .size(20.dp)
                                    .shadow(2.dp, CircleShape)
                                    .background(Color.White)
                            ) {
                                Text(
                                    text = "$excellentEnd",
                                    modifier = Modifier.align(Alignment.Center),
                                    color = colorResource(id = R.color.color_54AB5C),
                                    fontWeight = FontWeight.SemiBold,
                                    style = typography.label12
                                )
                            }
                        }
                    }

                    Spacer(modifier = Modifier.width(4.dp))
                    // Green plus sign between the bar and the gift box.
                    Text(
                        text = " + ",
                        color = colorResource(id = R.color.color_54AB5C),
                        fontWeight = FontWeight.SemiBold,
                        style = typography.label12
                    )

                    Spacer(modifier = Modifier.width(4.dp))
                    Box(
                        modifier = Modifier
                            .size(35.dp)
                            .shadow(1.dp, CircleShape)
                            .background(Color.White)
                    ) {
                        // A tap opens giftDeepLink when the config has one. Otherwise a toast asks
                        // the user to invite more friends.
                        AnimatedGiftBox(onClick = {
                            val giftDeepLink = inviteFriendDataConfig.data?.inviteProgress?.giftDeepLink
                            if (giftDeepLink != null) {
                                DeepLinkHandler.handleDeepLink(giftDeepLink)
                            } else {
                                context.showToast("Invite more friends to unlock the gift")
                            }
                        })
                    }
                }

                // The label row mirrors the bar row above. Transparent copies of the count text
                // and the plus sign, with spacers, take up width on both sides so the milestone
                // names sit under the bar rather than under the count.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Drawn transparent, so only its width matters.
                    Text(
                        text = " ${totalInvites} / ${targetInvites}} ",
                        color = Color.Transparent,
                        fontWeight = FontWeight.SemiBold,
                        style = typography.label12
                    )

                    Spacer(modifier = Modifier.width(4.dp))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // This empty first child plays the same role as the zero-size marker
                            // anchor, so the three names follow the SpaceBetween spacing of the
                            // markers.
                            Text(
                                text = "",
                                color = colorResource(id = R.color.color_E53317),
                                fontWeight = FontWeight.SemiBold,
                                style = typography.label12
                            )

                            // Names come from the same milestone positions as the marker values
                            // and use the matching colours.
                            Text(
                                text = "${data?.inviteProgress?.milestones?.getOrNull(0)?.name}",
                                color = colorResource(id = R.color.color_E53317),
                                fontWeight = FontWeight.SemiBold,
                                style = typography.label12
                            )

                            Text(
                                text = "${data?.inviteProgress?.milestones?.getOrNull(1)?.name}",
                                color = colorResource(id = R.color.color_FED403),
                                fontWeight = FontWeight.SemiBold,
                                style = typography.label12
                            )

                            Text(
                                text = "${data?.inviteProgress?.milestones?.getOrNull(2)?.name}",
                                color = colorResource(id = R.color.color_54AB5C),
                                fontWeight = FontWeight.SemiBold,
                                style = typography.label12
                            )
                        }
                    }

                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = " + ",
                        color = Color.Transparent,
                        fontWeight = FontWeight.SemiBold,
                        style = typography.label12
                    )

                    Spacer(modifier = Modifier.width(12.dp))
                }

                Spacer(modifier = Modifier.height(16.dp))
                // Thin 0.3 dp divider that fades from white to the primary colour and back to
                // white.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 50.dp)
                        .fillMaxWidth()
                        .height(0.3.dp)
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    colorResource(id = R.color.white),
                                    colorResource(id = R.color.app_primary_color),
                                    colorResource(id = R.color.white)
                                )
                            )
                        )
                )
                Spacer(modifier = Modifier.height(16.dp))

                // Invite prompt with a user icon. Its text is painted with a gradient brush and
                // falls back to a fixed phrase when inviteFriendDisplayText is null.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_user),
                        contentDescription = "",
                        modifier = Modifier.size(12.dp),
                        tint = colorResource(id = R.color.color_CD18A4)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    Text(
                        text = data?.inviteFriendDisplayText ?: "Invite more people",
                        fontWeight = FontWeight.SemiBold,
                        style = TextStyle(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    colorResource(id = R.color.color_CD18A4),
                                    colorResource(id = R.color.color_CD1873),
                                    colorResource(id = R.color.color_CD1844)
                                )
                            ),
                            fontSize = 12.sp
                        )
                    )
                }

                Spacer(modifier = Modifier.height(16.dp))
                // Tinted panel holding one InviteCategoryItem per entry of categoryWiseInvites. A
                // null list leaves the panel empty.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 36.dp)
                        .fillMaxWidth()
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    colorResource(id = R.color.color_FB9AB6).copy(alpha = 0.15f),
                                    colorResource(id = R.color.color_D09BEE).copy(alpha = 0.15f)
                                )
                            ),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .padding(18.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceAround
                    ) {
                        // SpaceAround spreads the category items evenly across the panel width.
                        data?.categoryWiseInvites?.forEach { InviteCategoryItem(it) }
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))

                // Taps within a second of the last handled one are ignored
                var lastCtaClickTime by remember { mutableStateOf(0L) }
                // Main share button, throttled by hand with lastCtaClickTime. The first tap always
                // passes because the stored time starts at 0. After a tap handled at time t, a tap
                // at t+400 ms is dropped and one at t+1000 ms is handled.
                Text(
                    text = data?.ctaText ?: "Send Invites",
                    modifier = Modifier
                        .padding(horizontal = 36.dp)
                        .fillMaxWidth()
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    colorResource(id = R.color.app_primary_color),
                                    colorResource(id = R.color.color_FF7144)
                                )
                            ),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .clickable {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastCtaClickTime >= 1000L) {
                                lastCtaClickTime = currentTimeMillis
                                // The event is logged for every accepted tap, even when there is
                                // no deep link and nothing is shared.
                                EventTracker.trackEventWithData("user_strength_card", "main_cta_click", false)
                                // The config's own shareText wins. Otherwise the app-wide share
                                // text from AppConfigHelper is used.
                                val shareText = inviteFriendDataConfig.data?.shareText
                                    ?: AppConfigHelper.appConfig?.shareTextData?.appText ?: ""
                                // Without a deep link nothing is shared. With one, the short link
                                // arrives in the callback and is added after the share text,
                                // separated by a space.
                                inviteFriendDataConfig.data?.deepLink?.let { deepLink ->
                                    createShortLink(context, deepLink) { link ->
                                        val intent = Intent(Intent.ACTION_SEND).apply {
                                            type = "text/plain"
                                            putExtra(Intent.EXTRA_TEXT, "$shareText $link")
                                        }
                                        // A chooser with no title lets the user pick any app that
                                        // accepts plain text.
                                        context.startActivity(Intent.createChooser(intent, null))
                                    }
                                }
                            }
                        }
                        .padding(vertical = 8.dp),
                    color = colorResource(id = R.color.white),
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = typography.label14
                )

                Spacer(modifier = Modifier.height(10.dp))

                // Light-grey footer text, empty when bottomDescription is null.
                Text(
                    text = data?.bottomDescription ?: "",
                    color = colorResource(id = R.color.color_A7A7A7),
                    style = typography.label8
                )

                // The expand toggle appears only when the leaderboard has entries. With none,
                // isExpanded stays false and the embedded leaderboard stays hidden.
                if (inviteFriendDataConfig.data?.leaderBoard?.contentList.hasItems()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    // Taps within a second of the last handled one are ignored
                    var lastToggleClickTime by remember { mutableStateOf(0L) }
                    Row(
                        modifier = Modifier
                            .border(
                                1.dp,
                                colorResource(id = R.color.color_003540).copy(alpha = 0.75f),
                                RoundedCornerShape(5.dp)
                            )
                            .clip(RoundedCornerShape(5.dp))
                            .clickable {
                                val currentTimeMillis = System.currentTimeMillis()
                                if (currentTimeMillis - lastToggleClickTime >= 1000L) {
                                    lastToggleClickTime = currentTimeMillis
                                    // Flips the state that decides whether the leaderboard is
                                    // embedded below, within the same one-second throttle as the
                                    // share button.
                                    isExpanded = !isExpanded
                                }
                            }
                            .padding(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The label and the arrow icon switch together between view-more with a
                        // down arrow and view-less with an up arrow.
                        Text(
                            text = stringResource(id = if (!isExpanded) R.string.view_more else R.string.view_less),
                            fontWeight = FontWeight.Medium,
                            style = typography.label8
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                            painter = painterResource(
                                id = if (!isExpanded) R.drawable.ic_down_arro else R.drawable.ic_up_arrow
                            ),
                            contentDescription = "",
                            modifier = Modifier.size(8.dp),
                            tint = colorResource(id = R.color.color_003540).copy(alpha = 0.75f)
                        )
                    }
                }

                Spacer(modifier = Modifier.height(10.dp))
                // When expanded, the same showLeaderBoard used in leaderboard-only mode is
                // embedded at the bottom and shares this card's view model.
                if (isExpanded) {
                    inviteFriendDataConfig.data?.leaderBoard?.let { showLeaderBoard(it, viewModel) }

                }

            }
        }

    }
}

/**
 * Shows the leaderboard: a title, a filter picker, the ranked users read from
 * viewModel.leaderBoardList and an FAQ link. The starting filter comes from the filters' selected
 * flags, and picking another filter asks the view model to reload from that filter's URL.
 */
@Composable
fun showLeaderBoard(leaderBoard: LeaderBoard, viewModel: InviteFriendViewModel) {

    Column(
        Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        colorResource(R.color.white),
                        colorResource(R.color.color_97E3F8).copy(alpha = 0.7f)
                    )
                )
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(16.dp))

        // currentIndex is the position of the selected filter, and showDropDown controls whether
        // the filter menu is open.
        val currentIndex = remember { mutableStateOf(0) }
        val showDropDown = remember { mutableStateOf(false) }
        val filters = leaderBoard.filters
        // Collected as state so the user row recomposes whenever the view model publishes a new
        // list. The value may be null.
        val usersList = viewModel.leaderBoardList.collectAsState().value

        // Runs once. The last filter whose selected flag is true becomes current, so flags [true,
        // false, true] give index 2. With none selected, the index stays at 0.
        LaunchedEffect(Unit) {
            filters?.forEachIndexed { index, timeSearchFilter ->
                if (timeSearchFilter.selected == true) {
                    currentIndex.value = index
                }
            }
        }

        // Stays false until the user picks a filter from the menu, then stays true for as long as
        // this composable is shown.
        val showBottomsheet = remember { mutableStateOf(false) }

        // Runs on first composition and again whenever the index changes, but only loads after a
        // user pick. The index set by the effect above does not trigger a load, because
        // showBottomsheet is still false then. Picking the filter that is already current leaves
        // the key unchanged and loads nothing.
        LaunchedEffect(currentIndex.value) {
            if (showBottomsheet.value) {
                filters?.get(currentIndex.value)?.url?.let { viewModel.loadLeaderBoarFromFilter(it) }
            }
        }

        Box(
            modifier = Modifier
                .padding(horizontal = 50.dp)
                .fillMaxWidth()
                .height(0.3.dp)
                .background(
                    Brush.horizontalGradient(
                        listOf(colorResource(R.color.white), colorResource(R.color.app_primary_color), colorResource(R.color.white)),
                    )
                )
        )

        Spacer(Modifier.height(16.dp))

        // The title is centred across the full width while the filter picker is aligned to the
        // top-right of the same Box, so neither pushes the other aside.
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = "${leaderBoard.title ?: "Top Inviters of your city"}",
                modifier = Modifier.align(Alignment.TopCenter),
                color = colorResource(R.color.color_003540),
                fontWeight = FontWeight.Bold,
                style = typography.label16
            )

            // Same one-second throttle as the card's buttons, here guarding the menu opener.
            var lastClickTime by remember { mutableStateOf(0L) }

            Row(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .align(Alignment.TopEnd)
                    .border(
                        1.dp,
                        colorResource(R.color.color_003540),
                        RoundedCornerShape(5.dp)
                    )
                    .clip(RoundedCornerShape(5.dp))
                    .clickable {
                        val now = System.currentTimeMillis()
                        val minimumInterval = 1000L
                        if (now - lastClickTime < minimumInterval) {
                            return@clickable
                        }
                        lastClickTime = now

                        showDropDown.value = true
                    }
                    .padding(horizontal = 8.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {


                // Declared inside the picker Row so the menu anchors to the picker.
                DropdownMenu(expanded = showDropDown.value,
                    onDismissRequest = { showDropDown.value = false }) {
                    // One entry per filter, each followed by a 0.3 dp divider line.
                    filters?.forEachIndexed { index, timeSearchFilter ->
                        Text(text = timeSearchFilter.displayName ?: "",
                            modifier = Modifier
                                .padding(4.dp)
                                .clickable {
                                    // showBottomsheet is set in the same handler as the new index.
                                    // The effect keyed on currentIndex therefore sees it as true
                                    // and loads from the chosen filter's URL.
                                    showBottomsheet.value = true
                                    currentIndex.value = index
                                    showDropDown.value = false
                                },
                            color = colorResource(R.color.color_003540),
                            fontWeight = FontWeight.Medium,
                            style = typography.label12
                        )


                        Box(modifier = Modifier
                            .fillMaxWidth()
                            .height(0.3.dp)
                            .background(colorResource(R.color.color_003540))) {}
                    }
                }


                // Display name of the current filter. getOrNull keeps an index past the end of the
                // list from throwing here.
                Text(
                    text = filters?.getOrNull(currentIndex.value)?.displayName.toString(),
                    color = colorResource(R.color.color_003540),
                    fontWeight = FontWeight.Medium,
                    style = typography.label8
                )

                Spacer(modifier = Modifier.width(4.dp))

                Icon(
                    painter = painterResource(id = R.drawable.ic_down_arro),
                    contentDescription = "",
                    modifier = Modifier
                        .size(8.dp),
                    tint = colorResource(R.color.color_003540).copy(0.75f)
                )
            }

            // The 32 dp spacer pushes the user row below the title and picker, which share the top
            // of this Box.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
                Spacer(Modifier.height(32.dp))
                // Which items appear depends on the list size. LeaderBoardItemContent is added
                // only with 2 or more users, LeaderBoardTopUserItem with at least 1, and
                // LeaderBoardUserItem items only with 3 or more, one for each index of the whole
                // list.
                LazyRow(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceAround) {
                    if ((usersList?.size ?: 0) > 1) {
                        item {
                            LeaderBoardItemContent(usersList)
                        }
                    }
                    if ((usersList?.size ?: 0) > 0) {
                        item { LeaderBoardTopUserItem(usersList)(this) }
                    }

                    if ((usersList?.size ?: 0) > 2) {
                        items(usersList?.size ?: 0) { index -> LeaderBoardUserItem(usersList)(this, index) }
                    }
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        // Throttle state kept separate from the picker's lastClickTime above, and used only by the
        // FAQ row.
        var lastClickTime by remember { mutableStateOf(0L) }
        Row(modifier = Modifier.clickable {
            val now = System.currentTimeMillis()
            val minimumInterval = 1000L
            if (now - lastClickTime < minimumInterval) {
                return@clickable
            }
            lastClickTime = now

            // Opens faqDeepLink through DeepLinkHandler once the throttle check passes.
            DeepLinkHandler.handleDeepLink(leaderBoard.faqDeepLink)
        }, horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {

            // Fixed remote icon beside the FAQ text. The text is underlined and falls back to a
            // default sentence when faqCta is null.
            AppImage("https://media.example/input/1712667564630.png", modifier = Modifier.size(12.dp))
            Spacer(Modifier.width(4.dp))
            Text(
                text = leaderBoard.faqCta ?: "see how to join this merit list",
                color = colorResource(R.color.color_F23803),
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
                style = typography.label10
            )
        }

        Spacer(Modifier.height(16.dp))

    }

}
