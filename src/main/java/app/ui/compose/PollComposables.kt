/*
 * Renders a poll card for a feed post and a green share-result button that can be laid over it.
 * PostPoll keeps per-poll state, most of it re-created when the poll object changes: the answered
 * flag, the vote count, the option page, the post-as-comment choice and the share overlay. An
 * option tap may first show a name dialog, then votes through PollViewModel.markPollVote. Its
 * callback refreshes the vote count and forwards the option id to onVote. A delay after the
 * answered flag turns true, remote config can bring up the share overlay, which dims the card.
 */
package app.ui.compose

import app.share.EventTracker
import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Checkbox
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import bottomsheet.SheetType as BottomSheetType
import bottomsheet.AppBottomSheetFragment as InfoBottomSheet
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.feed.data.models.Poll
import com.android.zero.feed.data.models.PollWidgetDataConfig
import com.android.zero.viewmodels.PollViewModel
import app.profile.CollectNameDialog
import animation.ScreenUtils
import app.helpers.showToast
import app.ui.common.AppImage
import kotlinx.coroutines.delay
import app.theme.regularTextStyle as bodyTextStyleOf
import app.theme.regularTextStyle as textStyleOf

/**
 * Full-width rounded button with a white icon and the share-result label. It forwards taps to
 * onClick, at most once per second.
 */
@Preview
@Composable
fun PollShareAction(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    // ignore clicks that come within a second of the previous one
    var lastClick by remember { mutableStateOf(0L) }

    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.color_46B54A), RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                // The first tap always passes because lastClick starts at 0. Only accepted taps
                // move lastClick, so taps at 5000, 5600 and 6200 ms fire at 5000 and 6200.
                val now = System.currentTimeMillis()
                if (now - lastClick >= 1000) {
                    lastClick = now
                    onClick()
                }
            }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.whatsapp_svg),
            contentDescription = "whatsapp",
            tint = Color.White
        )

        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.share_result),
            style = textStyleOf(16.sp, Color.White)
        )
    }
}

/**
 * Draws the poll title, a page of options and a footer, with PollShareAction stacked on top.
 * Logged-in users see six options per page and no footer or share overlay. Others see two options
 * per page.
 */
@Composable
fun PostPoll(
    modifier: Modifier = Modifier,
    poll: Poll,
    isVoting: Boolean = false,
    isAnswered: Boolean = false,
    loggedIn: Boolean = false,
    onTitleSelected:() -> Unit = {},
    onVote: (optionId: String) -> Unit = {}
) {
    // Defaults to posting the vote as a comment and returns to true whenever a new poll arrives.
    val postAsComment = remember { mutableStateOf(true) }
    val pollViewModel = PollViewModel()
    // Seeded from the poll model and re-seeded when poll changes. The state object itself is
    // handed to markPollVote.
    val isPollAnswered = remember(poll) { mutableStateOf(poll.isAnswered) }
    var showShareResult by remember { mutableStateOf(false) }

    // Copied again from poll.totalVotes in the vote callback, so the footer shows the model's
    // count after a vote completes.
    val totalVotes = remember(poll) { mutableStateOf(poll.totalVotes) }

    // Clears per-poll UI choices when the composable is reused for a different poll.
    LaunchedEffect(poll) {
        postAsComment.value = true
        showShareResult = false
    }

    // show the share-result button a moment after a vote, when remote config allows it
    LaunchedEffect(isPollAnswered.value) {
        // If remote config disallows it, showShareResult stays as it was for this answered value.
        if (!FirebaseRemoteConfigUtil.canShowShareableAfterPollVote()) {
            return@LaunchedEffect
        }
        // The effect is keyed on the answered flag, so a change during this wait cancels it and
        // starts a new wait. The flag is read only after the delay.
        delay(2500)
        showShareResult = isPollAnswered.value
        // The tracking event fires only when the overlay is actually visible, which requires the
        // user not to be logged in.
        if (showShareResult && !loggedIn) EventTracker.trackEvent("share_poll_result_cta_shown", false)
    }

    // Holds the index of the first visible option, not a page number.
    var page by remember { mutableStateOf(0) }
    val options = poll.options

    // paging
    val pagerCount = if (loggedIn) 6 else 2
    // Options from page up to page + pagerCount, capped at the list size. With 5 options and
    // pagerCount 2, page 4 gives only the fifth option.
    var visibleOptions = remember(page, poll.options) {
        poll.options.slice(page until (page + pagerCount).coerceAtMost(poll.options.size))
    }
    // Sends a new poll back to its first options.
    LaunchedEffect(poll) {
        page = 0
        visibleOptions = poll.options.slice(page until (page + pagerCount).coerceAtMost(poll.options.size))
    }

    // Set from each title layout and read by the title's click handler.
    val hasTitleOverflow = remember { mutableStateOf(false) }
    // Wraps this single poll in a widget config and posts it to the view model on every
    // recomposition.
    pollViewModel.dataConfig.postValue(PollWidgetDataConfig(poll.id, "poll", "poll", listOf(poll)))
    val context = LocalContext.current
    // Blocks further option taps once a vote starts. Only the markPollVote callback clears it.
    var isVoteInProgress by remember(poll) { mutableStateOf(false) }

    // The Box lets the share button sit centred over the card.
    Box(modifier.fillMaxWidth()) {
        // The card fades to 40% opacity while the share overlay shows. Its top-start corner is
        // drawn square.
        Column(
            modifier = Modifier
                .alpha(if (showShareResult && !loggedIn) 0.4f else 1.0f)
                .fillMaxWidth()
                .border(
                    .6.dp,
                    colorResource(id = R.color.background_dddddd),
                    RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 10.dp,
                        bottomEnd = 10.dp,
                        bottomStart = 10.dp
                    )
                )
                .background(
                    if (isVoting) Color.White.copy(alpha = 0.8f) else Color.White,
                    RoundedCornerShape(10.dp)
                )
                .padding(ScreenUtils.scaleDp(12))
        ) {
            // Logged-in users get a fixed 16sp title. Others get 14sp scaled by screen size with
            // taller line height.
            val titleStyle = if (loggedIn) {
                textStyleOf(16.sp, colorResource(id = R.color.grey_333333), ScreenUtils.scaleFloat(1.5f))
            } else {
                bodyTextStyleOf(ScreenUtils.scaleSp(14), colorResource(id = R.color.grey_333333), ScreenUtils.scaleFloat(1.6f))
            }
            Text(
                text = poll.title,
                modifier = Modifier.clickable {
                    // a truncated title opens in full in a bottom sheet
                    if (hasTitleOverflow.value) {
                        // Only a title cut off by maxLines opens the full text in a bottom sheet.
                        // This needs the current activity context to be a BaseActivity.
                        val fragmentManager =
                            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager
                        InfoBottomSheet.newInstance(BottomSheetType.SHOW_TEXT, poll.title).show(
                            fragmentManager,
                            "ShuruBottomSheet"
                        )
                    }
                },
                color = colorResource(id =R.color.grey_333333),
                overflow = TextOverflow.Ellipsis,
                maxLines = if (ScreenUtils.isHeightAtMost600()) 2 else 3,
                onTextLayout = { hasTitleOverflow.value = it.hasVisualOverflow },
                style = titleStyle
            )
            Spacer(modifier = Modifier.height(12.dp))

            // Each option gets the local answered state and the caller's isAnswered flag. Taps are
            // ignored while a vote is in progress.
            visibleOptions.forEach { option ->
                PollOption(
                    option,
                    isPollAnswered.value,
                    true,
                    isAnswered,
                    loggedIn,
                    onClick = {
                        if (!isVoteInProgress) {
                            // The name prompt needs three conditions: an empty stored name, no
                            // login flag in the same preferences, and remote config permission.
                            // The dialog callbacks are empty, and the tap goes on to the vote
                            // logic below in the same pass.
                            val pref = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                            val query = pref.getString("USER_NAME", "")!!
                            if (query.isEmpty()) {
                                val prefs = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                                if (!prefs.getBoolean("PREF_IS_USER_LOGIN", false)) {
                                    if (FirebaseRemoteConfigUtil.canAskNameForPoll()) {
                                        val dialog: DialogFragment =
                                          CollectNameDialog.newInstance(
                                            title = context.resources.getString(R.string.name_required),
                                            subTitle = context.resources.getString(R.string.input_your_name),
                                            positiveButtonText = context.resources.getString(R.string.proceed),
                                            showCross = true,
                                            cancelable = true,
                                            editOnProfile = true,
                                            crossButtonCallback = {
                                              },
                                            nameUpdateSuccessCallBack = {
                                              },
                                            positiveButtonCallback = {
                                              }
                                        )
                                        dialog.show(
                                            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager,
                                            "CollectNameDialog")
                                    }
                                }
                            }
                            // Set before the branches below, whichever message or vote path runs.
                            isVoteInProgress = true
                            // Checks the poll model's own flags, not the local answered state, to
                            // choose between a toast and a real vote.
                            if (poll.isAnswered) {
                                context.showToast("You already voted.")
                            } else if (poll.isEnded) {
                                context.showToast(context.getString(R.string.poll_ended))
                            } else {
                                // Sends poll id, option id, the answered state and the comment
                                // choice. The completion lambda unlocks taps, refreshes the count
                                // and reports the chosen option to the caller.
                                pollViewModel.markPollVote(
                                    poll.id,
                                    option.id,
                                    isPollAnswered,
                                    postAsComment.value
                                ) {
                                    isVoteInProgress = false
                                    totalVotes.value = poll.totalVotes
                                    onVote(option.id)
                                }
                            }
                        }
                    }
                )
                Spacer(modifier = Modifier.size(8.dp))
            }

            // For users who are not logged in, the footer shows the total votes once answered.
            // Otherwise it shows a row when the comment option is enabled or there are more than
            // two options.
            if (isPollAnswered.value && !loggedIn) {
                Text(
                    text = stringResource(id = R.string.total_Votes, totalVotes.value),
                    modifier = Modifier.padding(horizontal = 0.dp),
                    color = Color.Gray,
                    style = textStyleOf(12.sp)
                )
            } else if ((FirebaseRemoteConfigUtil.showPostAsComment() || poll.options.size > 2) && !loggedIn) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The post-as-comment checkbox is hidden unless remote config enables it. The
                    // row can still exist just for the paging icon.
                    if (FirebaseRemoteConfigUtil.showPostAsComment()) {
                        Checkbox(
                            postAsComment.value,
                            { postAsComment.value = it }
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(
                            text = stringResource(id = R.string.post_as_comment),
                            style = bodyTextStyleOf(14.sp, colorResource(id =R.color.grey_333333))
                        )
                    }
                    // The weighted spacer pushes the paging icon to the row's end.
                    Spacer(modifier = Modifier.weight(1f))
                    // The paging icon appears only when there are more than two options, with the
                    // same one-second tap throttle as the share button.
                    if (poll.options.size > 2) {
                        // ignore clicks that come within a second of the previous one
                        var lastClick by remember { mutableStateOf(0L) }
                        AppImage(
                            R.drawable.ic_change,
                            modifier = Modifier
                                .size(20.dp)
                                .clickable {
                                    val now = System.currentTimeMillis()
                                    if (now - lastClick >= 1000) {
                                        lastClick = now
                                        // This advances the start index by pagerCount, wrapping by
                                        // the option count. With 5 options and pagerCount 2, the
                                        // start goes 0, 2, 4, then (4 + 2) % 5 = 1, showing
                                        // options two and three.
                                        page = (page + pagerCount) % options.size
                                    }
                                },
                            colorFilter = ColorFilter.tint(colorResource(id =R.color.grey_333333))
                        )
                    }
                }
            }
        }

        // The overlay slides in and out horizontally in the card's centre. It is shown only after
        // a vote and only for users who are not logged in.
        AnimatedVisibility(
            visible = showShareResult && !loggedIn,
            modifier = Modifier.align(Alignment.Center),
            enter = slideInHorizontally(),
            exit = slideOutHorizontally()
        ) {
            // A tap hands control to onTitleSelected and then hides the overlay until the answered
            // flag changes again.
            PollShareAction(
                modifier = Modifier
                    .padding(horizontal = 12.dp)
                    .align(Alignment.Center),
                onClick = {
                    onTitleSelected()
                    showShareResult = false
                }
            )
        }
    }
}
