/*
 * Renders the repost flow for a post: a first screen offering a plain repost or a repost with a
 * caption, then a card that previews the post, takes a caption, and after the repost offers
 * boosting and share targets. All reposts go through the local onRepost lambda, which picks one of
 * three paths: ask a logged-out user for a name, hide the keyboard and send the caption, or send
 * straight away. The view model's flows drive what is drawn: startPayment opens a payment
 * fragment, isPaymentSuccess chooses between the boosted banner and the promotion offers, and
 * resSharedSuccessFully switches the card from composer to share options. The composable's
 * remembered flags decide which screen shows and whether the caption composer can still appear.
 */
package app.ui.compose

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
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
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.common.utils.FirebaseRemoteConfigUtil
import com.android.zero.viewmodels.ReshareViewModel
import app.ui.common.AppImage
import app.ui.common.avatar
import app.ui.common.ShuruUserName as UserNameText
import app.profile.CollectNameDialog
import extensions.isNotNullOrEmpty
import app.helpers.reportException
import app.helpers.showToast
import payment.GenericPaymentFragment
import app.theme.bodyStyle
import app.theme.headingStyle
import app.theme.titleStyle
import app.models.PaymentStatus
import app.share.EventTracker
import utils.UserSession
import app.share.UserPrefs
import app.share.openFragment

/**
 * Draws one of three states from remembered flags. Nothing is drawn while the name dialog is up.
 * When showChoice is true the choice rows show; otherwise the repost card shows. closeThisScreen
 * is only called when the user dismisses the name dialog with its cross button.
 */
@Composable
fun ReshareView(
    viewModel: ReshareViewModel,
    closeThisScreen: () -> Unit
) {

    // While true the whole body is skipped, because the outer branch only draws when this is
    // false, so only the CollectNameDialog fragment is visible.
    var showNameDialog by remember { mutableStateOf(false) }
    // Shared text holder: the caption typed in InputTextField and the name returned by
    // CollectNameDialog both land here, and its value is what resharePost and sharePost receive.
    var enterNameState = remember { mutableStateOf("") }
    // Starts true, so the choice rows are the first thing shown; both choice rows and the
    // direct-reshare path set it to false.
    var showChoice by remember { mutableStateOf(true) }
    // Set only by the plain repost paths; once true, the caption composer stays hidden even before
    // the view model reports a result.
    var successfullyPublished by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {}

    // Used for shared preferences, the input method service, string lookup and toasts inside
    // onRepost and the share callback.
    val context = LocalContext.current

    // Both values are re-read on every recomposition, so the payment block below and the boost
    // branches react as soon as the view model emits.
    val startPaymentResponse = viewModel.startPayment.collectAsState().value
    val isPaymentSuccessFullyDone = viewModel.isPaymentSuccess.collectAsState().value


    // Loaded once from the app's assets and remembered; it is only played in the boost-success
    // branch further down.
    val composition = rememberLottieComposition(LottieCompositionSpec.Asset("celeberation.json"))

    // A non-null start-payment response opens the payment screen over android.R.id.content in the
    // current BaseActivity's fragment manager.
    if (startPaymentResponse != null) {
        // hideFragment stays true while payment is in progress; the callback below sets it back to
        // false when the payment fragment reports a status.
        viewModel.hideFragment.value = true
        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
            GenericPaymentFragment.newInstance(startPaymentResponse) { transactionStatus ->
                viewModel.hideFragment.value = false
                // Any status other than PAYMENT_SUCCESS is stored as false, which later triggers
                // the payment-failed toast instead of the boosted banner.
                viewModel.isPaymentSuccess.value = transactionStatus == PaymentStatus.PAYMENT_SUCCESS
            },
            android.R.id.content,
            true,
            animate = false
        )
        // Without resetPayment clearing startPayment, each recomposition while the response stays
        // non-null would reach this block again and open another payment fragment.
        viewModel.resetPayment()
    }


    // Login state is read from the USER_PREF preference file. A logged-out user may be sent to the
    // name dialog first, and every path ends in viewModel.resharePost with either the collected
    // name or the current text.
    val onRepost = {
        val _authKey = context.getSharedPreferences(
            "USER_PREF",
            Context.MODE_PRIVATE
        ).getBoolean(
            "PREF_IS_USER_LOGIN",
            false
        )

        if (!_authKey) {
            // All three conditions must hold: no stored USER_NAME, IS_NAME_UPDATED still false,
            // and nothing typed yet. For example, a logged-out user who typed the caption "nice"
            // skips the dialog, because enterNameState is not empty.
            val shouldShowDialog =
                context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                    .getString("USER_NAME", "")!!
                    .isEmpty()
                    && !ApplicationContext.context
                .getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
                .getBoolean("IS_NAME_UPDATED", false)
                    && enterNameState.value.isEmpty()

            // The dialog path reposts only from positiveButtonCallback, so the repost waits for a
            // name; the cross button closes the whole screen without reposting.
            if (shouldShowDialog) {
                showNameDialog = true
                // Shown as a fragment on the activity's support fragment manager under the tag
                // "CollectNameDialog"; the Compose body stays hidden meanwhile because
                // showNameDialog was set just above.
                CollectNameDialog.newInstance(
                    context.resources.getString(R.string.reaction_on_post),
                    context.resources.getString(R.string.input_your_name),
                    context.resources.getString(R.string.proceed),
                    true,
                    false,
                    true,
                    nameUpdateSuccessCallBack = {},
                    positiveButtonCallback = { name ->
                        enterNameState.value = name
                        showNameDialog = false
                        viewModel.resharePost(name)
                    },
                    crossButtonCallback = {
                        closeThisScreen()
                    },
                ).show(
                    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager,
                    "CollectNameDialog"
                )
            }

            // Reached when the dialog is not needed: either a name is already stored or the user
            // has already entered text.
            if (!shouldShowDialog) {
                // With no caption there is no text field to dismiss the keyboard for, so the
                // repost goes out immediately with the empty string.
                if (enterNameState.value.isEmpty()) {
                    viewModel.resharePost(enterNameState.value)
                } else {
                    // The cast of activityContext to BaseActivity can throw; any exception is
                    // reported and the repost on the following line still runs.
                    try {
                        val activity = ApplicationContext.activityContext as BaseActivity
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            val focusedView: View? = null
                            // The 100 ms delay runs the keyboard dismissal on the main looper
                            // after the current frame, and only when the activity is neither
                            // finishing nor destroyed.
                            Handler(Looper.getMainLooper()).postDelayed({
                                // hide the soft keyboard once the activity has settled
                                val inputMethodManager =
                                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                // The window token comes from the activity's currently focused
                                // view; a missing focus gives a null token.
                                inputMethodManager.hideSoftInputFromWindow(
                                    (focusedView ?: activity.currentFocus)?.windowToken,
                                    0
                                )
                            }, 100)
                        }
                    } catch (e: Exception) {
                        // The failure is reported, not rethrown, so a keyboard problem never
                        // blocks the repost.
                        e.reportException()
                    }
                    // Sends the typed caption; this runs right away and does not wait for the
                    // delayed keyboard dismissal.
                    viewModel.resharePost(enterNameState.value)
                }
            }
        } else {
            // Logged-in users never see the name dialog; whatever was typed, possibly empty, is
            // sent as is.
            viewModel.resharePost(enterNameState.value)
        }


    }

    // Checked first so that nothing is composed behind the name dialog.
    if (showNameDialog == false) {
        // The card below draws the composer before a repost and the share and boost options after
        // it.
        if (showChoice == false) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // A spinner drawn above the card, with zIndex 10, while the view model's
                // showLoader is true; the card stays composed under it.
                if (viewModel.showLoader.collectAsState().value) {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .zIndex(10f)
                    )
                }
                // A small light-grey rounded bar, 40 by 6 dp, is centred above the card.
                Column(modifier = Modifier
                    .padding(10.dp)
                    .fillMaxWidth()) {
                    Spacer(
                        modifier = Modifier
                            .width(40.dp)
                            .height(6.dp)
                            .background(Color.LightGray, shape = RoundedCornerShape(40.dp))
                            .align(Alignment.CenterHorizontally)
                    )
                    // The card's sections are chosen by resSharedSuccessFully,
                    // successfullyPublished and the payment result, so only some of them show at a
                    // time.
                    Card(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(), elevation = CardDefaults.cardElevation(
                            defaultElevation = 2.dp),
                        colors = CardDefaults.cardColors(containerColor = Color.White),
                    ) {

                        // The title row stays until a payment succeeds; after a boost it is
                        // replaced by the "Post boosted successfully" row.
                        if (isPaymentSuccessFullyDone == null || isPaymentSuccessFullyDone == false) {
                            Row(
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 8.dp)
                                    .fillMaxWidth()
                            ) {
                                AppImage(R.drawable.re_share, Modifier.size(24.dp))
                                Spacer(modifier = Modifier.width(8.dp))
                                // The same row serves as a prompt before reposting and as a
                                // confirmation once resSharedSuccessFully has a value.
                                Text(
                                    text = if (viewModel.resSharedSuccessFully.collectAsState().value == null)
                                        "Re-share or repost on Vollo" else "Re-shared successfully",
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                        }

                        // The post preview shows only until the repost is confirmed.
                        if (viewModel.resSharedSuccessFully.collectAsState().value == null) {
                            Row(
                                modifier = Modifier
                                    .padding(16.dp)
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(colorResource(R.color.color_FFF7F6), RoundedCornerShape(12.dp))
                            ) {
                                // A thumbnail slot of 80 dp appears only when the first media item
                                // has a non-empty thumbnail path; text-only posts skip it.
                                if (!viewModel.firstMedia.collectAsState().value?.thumbnailPath.isNullOrEmpty()) {
                                    Box {
                                        AppImage(
                                            viewModel.firstMedia.collectAsState().value?.thumbnailPath,
                                            Modifier.size(80.dp),
                                            "Media",
                                            ContentScale.Crop
                                        )
                                        // Video media get a play icon centred over the thumbnail;
                                        // isVideo() is compared with true, so missing media shows
                                        // no icon.
                                        if (viewModel.firstMedia.collectAsState().value?.isVideo() == true) {
                                            AppImage(
                                                R.drawable.ic_play,
                                                Modifier
                                                    .align(Alignment.Center)
                                                    .size(24.dp),
                                                "PlayPause"
                                            )
                                        }
                                    }
                                }
                                // With a thumbnail, the text column is fixed at 80 dp to match it
                                // and only its right corners are rounded. Without one, the height
                                // follows the content and all four corners are rounded.
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(
                                            if (viewModel.firstMedia.collectAsState().value?.thumbnailPath.isNullOrEmpty())
                                                Dp.Unspecified else 80.dp
                                        )
                                        .border(
                                            0.1.dp,
                                            Color.Red,
                                            if (viewModel.firstMedia.collectAsState().value?.thumbnailPath.isNullOrEmpty())
                                                RoundedCornerShape(12.dp)
                                            else RoundedCornerShape(topEnd = 12.dp, bottomEnd = 12.dp)
                                        )
                                ) {
                                    // The author row of the original post appears only when the
                                    // view model's user flow holds a value.
                                    if (viewModel.user.collectAsState().value != null) {
                                        Row(
                                            modifier = Modifier.padding(start = 6.dp, top = 2.dp, end = 6.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            // Read again inside the row so that a null user draws
                                            // an empty row, not an avatar.
                                            val user = viewModel.user.collectAsState().value
                                            if (user != null) {
                                                avatar(
                                                    size = 18.dp,
                                                    imageUrl = user.imageUrl,
                                                    name = user.name
                                                )
                                                UserNameText(
                                                    modifier = Modifier.padding(horizontal = 6.dp),
                                                    user = user
                                                )
                                            }
                                        }
                                    }
                                    Spacer(modifier = Modifier.height(2.dp))
                                    // A missing title is shown as an empty string. The text is cut
                                    // to three lines with an ellipsis, and gets 24 dp side padding
                                    // when there is no thumbnail or 6 dp next to one.
                                    Text(
                                        text = viewModel.postTitle.value ?: "",
                                        modifier = Modifier.padding(
                                            horizontal = if (viewModel.firstMedia.collectAsState().value?.thumbnailPath.isNullOrEmpty())
                                                24.dp else 6.dp
                                        ),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 3,
                                        style = bodyStyle
                                    )
                                }
                            }
                        }

                        // The caption composer appears only before a confirmed repost and only
                        // when the user did not take a plain repost path.
                        if (viewModel.resSharedSuccessFully.collectAsState().value == null && !successfullyPublished) {
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .fillMaxWidth()
                                    .background(Color.White)
                                    .border(0.3.dp, Color.LightGray, RoundedCornerShape(12.dp))
                            ) {
                                Column(modifier = Modifier.padding(start = 12.dp)) {
                                    Row(
                                        modifier = Modifier.padding(top = 8.dp),
                                        verticalAlignment = Alignment.CenterVertically
                                    ) {
                                        // This is the signed-in user's identity from UserPrefs,
                                        // not the post author; with no stored user the row is
                                        // empty.
                                        val user = UserPrefs.getUser()
                                        if (user != null) {
                                            avatar(
                                                size = 24.dp,
                                                imageUrl = user.imageUrl,
                                                name = user.name
                                            )
                                            Spacer(modifier = Modifier.width(6.dp))
                                            UserNameText(user = user)
                                        }
                                    }
                                    Row {
                                        // The label chip is drawn only for a non-empty label and
                                        // is indented by 28 dp.
                                        if (UserSession.getUserLabel(context).isNotEmpty()) {
                                            Text(
                                                text = UserSession.getUserLabel(context),
                                                modifier = Modifier
                                                    .padding(start = 28.dp)
                                                    .background(colorResource(R.color.color_FFF7F6), RoundedCornerShape(4.dp))
                                                    .padding(horizontal = 4.dp, vertical = 2.dp),
                                                color = colorResource(R.color.app_primary_color),
                                                style = bodyStyle
                                            )
                                        }
                                    }
                                    if (viewModel.resSharedSuccessFully.collectAsState().value == null && !successfullyPublished) {
                                        // Each keystroke overwrites enterNameState, so the typed
                                        // caption is also what decides whether onRepost shows the
                                        // name dialog.
                                        InputTextField(
                                            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 6.dp),
                                            placeholder = "Write a caption...",
                                            onValueChange = { enterNameState.value = it }
                                        )
                                        // taps within a second of the previous one are ignored
                                        var lastClickTime by remember { mutableStateOf(0L) }
                                        // The Repost button has a horizontal gradient from
                                        // color_FFB454 to the app primary color and is aligned to
                                        // the end of the column.
                                        Box(
                                            modifier = Modifier
                                                .padding(horizontal = 16.dp, vertical = 12.dp)
                                                .align(Alignment.End)
                                                .background(
                                                    Brush.horizontalGradient(
                                                        listOf(
                                                            colorResource(R.color.color_FFB454),
                                                            colorResource(R.color.app_primary_color)
                                                        )
                                                    ),
                                                    RoundedCornerShape(8.dp)
                                                )
                                                .clickable {
                                                    // Example: a first tap at 5000 ms is accepted
                                                    // because lastClickTime starts at 0; a tap at 5600
                                                    // ms gives 600 < 1000 and is ignored; a tap at 6100
                                                    // ms gives 1100 and is accepted.
                                                    val currentTimeMillis = System.currentTimeMillis()
                                                    if (currentTimeMillis - lastClickTime >= 1000L) {
                                                        lastClickTime = currentTimeMillis
                                                        onRepost()
                                                    }
                                                }
                                        ) {
                                            Text(
                                                text = stringResource(R.string.repost),
                                                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                                                color = colorResource(R.color.white),
                                                fontSize = 14.sp,
                                                fontWeight = FontWeight.Bold
                                            )
                                        }
                                    }
                                }
                            }
                        }

                        // After a confirmed repost the card shows the payment outcome or the boost
                        // offer, then the share targets.
                        if (viewModel.resSharedSuccessFully.collectAsState().value != null) {
                            Column(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .fillMaxWidth()
                            ) {
                                Spacer(modifier = Modifier.height(12.dp))
                                // The toast fires once when this branch enters composition with a
                                // failed payment; recompositions with the same key do not repeat
                                // it.
                                if (isPaymentSuccessFullyDone == false) {
                                    LaunchedEffect(Unit) {
                                        context.showToast(context.getString(R.string.payment_failed))
                                    }
                                }
                                // The boost-success analytics event is logged once when this
                                // branch enters composition.
                                if (isPaymentSuccessFullyDone == true) {
                                    LaunchedEffect(Unit) {
                                        EventTracker.trackEventWithData("boost_post", "reshare: success")
                                    }
                                    Row(
                                        modifier = Modifier
                                            .padding(start = 16.dp, top = 8.dp)
                                            .fillMaxWidth()
                                    ) {
                                        AppImage(R.drawable.ads_icon, Modifier.size(24.dp))
                                        Spacer(modifier = Modifier.width(12.dp))
                                        Text(
                                            text = "Post boosted successfully",
                                            color = Color.Black,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.SemiBold
                                        )
                                    }
                                    Spacer(modifier = Modifier.height(6.dp))
                                    Column(
                                        modifier = Modifier.fillMaxWidth(),
                                        verticalArrangement = Arrangement.Center,
                                        horizontalAlignment = Alignment.CenterHorizontally
                                    ) {
                                        // iterations set to Int.MAX_VALUE keeps the remembered
                                        // animation repeating for as long as this branch stays
                                        // composed.
                                        LottieAnimation(
                                            composition.value,
                                            Modifier
                                                .size(100.dp)
                                                .scale(1.65f),
                                            iterations = Int.MAX_VALUE
                                        )
                                    }
                                } else if (viewModel.listOfPromotions.isNotNullOrEmpty()) {
                                    // Shown when no successful boost is recorded, including when
                                    // isPaymentSuccess is still null, as long as the view model
                                    // has promotions.
                                    Text(
                                        text = stringResource(R.string.reach_more_people),
                                        color = colorResource(R.color.app_primary_color),
                                        fontWeight = FontWeight.SemiBold,
                                        style = titleStyle
                                    )
                                    Spacer(modifier = Modifier.height(2.dp))
                                    // The price in the text comes from the first plan of the first
                                    // promotion; the non-empty check above ensures a first
                                    // promotion exists.
                                    Text(
                                        text = stringResource(
                                            R.string.boost_post_desc,
                                            viewModel.listOfPromotions[0].plans[0].offerPrice!!
                                        )
                                    )
                                    Spacer(modifier = Modifier.height(6.dp))
                                    // The first promotion's plans are laid out two per row.
                                    LazyVerticalGrid(columns = GridCells.Fixed(2), content = LazyGridPromotionsContent(viewModel))
                                }
                                // The share section follows whichever boost content was drawn,
                                // whether or not a payment happened.
                                Spacer(modifier = Modifier.height(12.dp))
                                Text(
                                    text = stringResource(R.string.share_using),
                                    modifier = Modifier.fillMaxWidth(),
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    style = headingStyle
                                )
                                Spacer(modifier = Modifier.height(12.dp))
                                // Each chosen share target is passed to sharePost together with
                                // the current caption or collected name from enterNameState.
                                ShareOptionsRow { shareOption ->
                                    viewModel.sharePost(context, shareOption, enterNameState.value)
                                }
                            }
                        }

                        Spacer(modifier = Modifier.height(8.dp))
                        // This hint sits at the bottom of the card only before the repost is
                        // confirmed.
                        if (viewModel.resSharedSuccessFully.collectAsState().value == null) {
                            Text(
                                text = "Now share this post with your own opinion on your profile",
                                modifier = Modifier.padding(start = 18.dp, end = 16.dp),
                                color = Color.Gray,
                                fontSize = 12.sp
                            )
                        }
                        Spacer(modifier = Modifier.height(12.dp))

                    }
                }
            }
        } else {

            // When the remote config flag is on, the choice rows are skipped: the flags are set as
            // for a plain repost, so the next composition shows the card without the composer.
            if(FirebaseRemoteConfigUtil.isDirectReshareEnable()) {
                successfullyPublished = true
                showChoice = false

                // Starts the repost at once, with the same login and name checks as a tap on the
                // repost row.
                onRepost()
            }



            // The choice screen shows the same grey top bar as the card, then two tappable rows.
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    Spacer(
                        modifier = Modifier
                            .width(40.dp)
                            .height(6.dp)
                            .background(Color.LightGray, shape = RoundedCornerShape(40.dp))
                            .align(Alignment.CenterHorizontally)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // taps within a second of the previous one are ignored
                    var lastCommentClickTime by remember { mutableStateOf(0L) }
                    // Choosing the caption path only switches to the card; successfullyPublished
                    // stays false so the composer and its Repost button appear.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastCommentClickTime >= 1000L) {
                                lastCommentClickTime = currentTimeMillis
                                showChoice = false
                            }
                        }) {
                        AppImage(
                            R.drawable.ic_edit_option,
                            Modifier
                                .padding(top = 2.dp)
                                .size(22.dp)
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Column {
                            Text(
                                text = stringResource(R.string.repost_with_comment),
                                fontWeight = FontWeight.SemiBold,
                                style = titleStyle
                            )
                            Text(
                                text = stringResource(R.string.add_your_comment_and_share),
                                color = Color.Gray, fontWeight = FontWeight.Light,
                                style = bodyStyle
                            )
                        }
                    }

                    Spacer(modifier = Modifier.height(12.dp))
                    var lastRepostClickTime by remember { mutableStateOf(0L) }
                    // A plain repost has its own debounce timer, separate from the caption row, so
                    // a tap on one row does not block the other.
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            val currentTimeMillis = System.currentTimeMillis()
                            if (currentTimeMillis - lastRepostClickTime >= 1000L) {
                                lastRepostClickTime = currentTimeMillis
                                // Setting successfullyPublished before onRepost keeps the caption
                                // composer hidden on the card that replaces this screen.
                                successfullyPublished = true
                                showChoice = false
                                onRepost()
                            }
                        }) {
                        AppImage(
                            R.drawable.re_share,
                            Modifier
                                .padding(top = 2.dp)
                                .size(22.dp)
                        )
                        Spacer(modifier = Modifier.width(12.dp))
                        Column {
                            Text(
                                text = stringResource(R.string.repost),
                                fontWeight = FontWeight.SemiBold,
                                style = titleStyle
                            )
                            Text(
                                text = stringResource(R.string.share_post_on_your_shuru_profile),
                                color = Color.Gray, fontWeight = FontWeight.Light,
                                style = bodyStyle
                            )
                        }
                    }
                }
            }



        }
    }
}
