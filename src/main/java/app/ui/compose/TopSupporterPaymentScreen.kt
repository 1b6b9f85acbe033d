/*
 * Renders a Top Supporter purchase screen: a header with the user's avatar and pin badge, a card
 * of current supporters, selectable plan rows, and a bottom action bar chosen by the view model's
 * TransferStep. TopSupporterPaymentScreen requests plans on first composition. PaymentItem draws
 * each plan and reports taps to viewModel.planSelected. Pay Now first checks shared preferences
 * for a login or a stored name, possibly shows a name dialog, then calls
 * viewModel.initiatePayment. A payment status watcher moves the step to FINISH on success or back
 * to SUCCESS on error, and FINISH opens ProfilePinFragment and switches the screen to a
 * celebration view.
 */
package app.ui.compose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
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
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import app.base.BaseActivity
import app.models.PaymentStatus
import app.models.ProfileSection
import app.models.TransferStep
import app.profile.CollectNameDialog
import pins.ProfilePinFragment
import app.share.TransitionType
import app.share.UserPrefs
import app.share.openFragment
import app.theme.bodyStyle
import app.theme.captionStyle
import app.theme.headlineStyle
import app.theme.subtitleStyle
import app.theme.titleStyle
import app.ui.common.avatar
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.TopSupporterDataConfig
import com.android.zero.feed.data.models.dto.PlanModel
import com.android.zero.models.ProfilePinUpdateRequestItem
import com.android.zero.viewmodels.PaymentPreviewViewModel
import com.android.zero.viewmodels.ProfilePinHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Draws one plan card. The whole box and its radio button both call onClick, and the selected look
 * comes only from planModel.isSelected, so the highlight moves only when the caller supplies
 * models with updated flags.
 */
@Composable
fun PaymentItem(planModel: PlanModel, onClick: () -> Unit = {}) {
    // Selected plans get a tinted border and fill; unselected ones get a gray border on white.
    val borderColor = if(planModel.isSelected) colorResource(R.color.color_FEE5DF) else Color.Gray
    val backgroundColor = if(planModel.isSelected) colorResource(R.color.color_FFF4F1) else Color.White
    Box(
        Modifier
            .fillMaxWidth()
            .border(1.dp, borderColor, shape = RoundedCornerShape(8.dp))
            .background(backgroundColor, shape = RoundedCornerShape(8.dp))
            .clip(RoundedCornerShape(8.dp))
            .clickable { onClick() }) {
        // Content is drawn only when the plan has a non-empty name; otherwise the box has no
        // children and only its border and background remain.
        if(!planModel.name.isNullOrEmpty()) {
            // The name tab uses a red-to-orange gradient when selected and a flat light gray (both
            // stops equal) otherwise.
            val gradientBrush = if(planModel.isSelected) Brush.horizontalGradient(
                listOf(
                    Color(0xFFCC1742), Color(
                        0xFFFF7144
                    )
                )
            ) else Brush.horizontalGradient(
                listOf(
                    Color(0xFFE5E5E5), Color(
                        0xFFE5E5E5
                    )
                )
            )
            // The label sits at the box's top-start, and rounding only its top-start and
            // bottom-end corners makes it read as a tab on the card's corner.
            Text(
                planModel.name ?: "Become Top Supporter",
                modifier = Modifier
                    .background(
                        gradientBrush, shape = RoundedCornerShape(topStart = 8.dp, bottomEnd = 8.dp)
                    )
                    .padding(horizontal = 12.dp, vertical = 2.dp),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                style = captionStyle
            )

            // Box stacks its children, so this row is vertically centered in the card and overlaps
            // the tab's area rather than being laid out below it.
            Row(
                Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = planModel.isSelected, onClick = { onClick() }, colors = RadioButtonDefaults.colors(
                        selectedColor = colorResource(R.color.blue_1A76D6),
                    )
                )
                // With no description, the text joins two string resources, e.g. a price of 99
                // gives the "join the list" prefix followed by the rupee-formatted 99. In that
                // case price must be non-null or the !! throws a NullPointerException.
                val description = if(planModel.description.isNullOrEmpty()) "${stringResource(R.string.join_the_list_just_in)} ${stringResource(R.string.rupay_number, planModel.price!!)}" else planModel.description!!
                Text(description, fontWeight = FontWeight.Light, style = bodyStyle)
            }
        }
    }

}

/**
 * Composes the whole screen: topSupporterDataConfig supplies the pin, title and supporter list,
 * and viewModel supplies plans, selection, payment status and the TransferStep that picks the
 * bottom bar content.
 */
@Composable
fun TopSupporterPaymentScreen(topSupporterDataConfig: TopSupporterDataConfig,viewModel: PaymentPreviewViewModel) {
    var paymentInProgress = remember{ mutableStateOf(false) }
    val context = LocalContext.current

    // Keyed on Unit, so plans are fetched once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.getTopSupporterPlan()
    }
    // Switches the upper panel from the plan list to the celebration view; it is set to true only
    // in the FINISH branch.
    var topSupporter = remember { mutableStateOf(false) }
    // Time ProfilePinFragment was last opened; it is remembered so it survives recompositions and
    // lets the FINISH branch suppress repeat opens.
    val lastClickTime = remember { mutableStateOf(0L) }
    // Read from UserPrefs on every recomposition, not remembered.
    val user = UserPrefs.getUser()
    val paymentStatus = viewModel.paymentStatus.collectAsState()
    var enteredName = ""
    // Decides whether a name must be collected before paying. Logged-in users pay at once. For
    // others, a stored USER_NAME or an IS_NAME_UPDATED flag also skips the prompt. Only when both
    // are missing does CollectNameDialog open, and payment then starts from its positive button
    // with the name typed there.
    val onClick = {
        val sp = context.getSharedPreferences(
            "USER_PREF",
            Context.MODE_PRIVATE
        )
        if (!sp.getBoolean("PREF_IS_USER_LOGIN", false)) {
            // if user has saved his name on phone before
            // We should use name as it is and do not take it again
            val name = context.getSharedPreferences(
                "USER_PREF",
                Context.MODE_PRIVATE
            ).getString(
                "USER_NAME",
                ""
            )!!
            // getString is given "" as the default, so the !! only guards the platform type; a
            // missing key takes this empty-name path.
            if (name.isEmpty()) {
                // Reads the same USER_PREF file, but through the application-wide context instead
                // of the composable's LocalContext.
                val sp = ApplicationContext.context.getSharedPreferences(
                    "USER_PREF",
                    Context.MODE_PRIVATE
                )
                // If user has already updated name through UI.
                // Do not take name again
                if (!sp.getBoolean("IS_NAME_UPDATED", false)) {
                    // The dialog is not cancelable, so it closes through proceed or the cross. The
                    // cross callback is empty, so closing that way leaves no payment started and
                    // the user must tap Pay Now again.
                    val fragment: DialogFragment = CollectNameDialog.newInstance(
                        context.resources.getString(R.string.name_required),
                        context.resources.getString(R.string.input_your_name),
                        context.resources.getString(R.string.proceed),
                        showCross = true,
                        cancelable = false,
                        editOnProfile = true,
                        nameUpdateSuccessCallBack = {},
                        positiveButtonCallback = { name ->
                            enteredName = name
                            viewModel.initiatePayment(enteredName)
                        },
                        crossButtonCallback = {

                        }
                    )
                    // Attached to the fragment manager of ApplicationContext.activityContext,
                    // which must be a BaseActivity at this moment or the cast throws
                    // ClassCastException.
                    fragment.show(
                        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager,
                        "CollectNameDialog"
                    )
                } else {
                    // name is already updated through UI.
                    // no need to store name again
                    viewModel.initiatePayment(enteredName)
                }
            } else {
                // In case if name is already present in shared.
                // No need to open name collect dialog
                viewModel.initiatePayment(enteredName)
            }
        } else {
            // Logged-in users never see the name prompt.
            viewModel.initiatePayment(enteredName)
        }
    }

    // Reruns each time paymentStatus changes; statuses other than success and error leave
    // planApiResult untouched.
    LaunchedEffect(paymentStatus.value) {
        if(paymentStatus.value == PaymentStatus.PAYMENT_SUCCESS) {
            // The pin check and update run in a fresh IO scope that is not tied to this
            // composition, so they continue after the screen leaves. planApiResult is set to
            // FINISH right away without waiting for them.
            CoroutineScope(Dispatchers.IO).launch {
                // The pin counts as present when any active pin's id equals the configured pin's
                // id. With no stored user, the safe call yields null and an update is sent.
                val isProfilePinPresent = user?.activePins?.find {
                    it.id == topSupporterDataConfig.pin?.id
                }

                if (isProfilePinPresent == null) {
                    // Asks to enable the configured pin, passing its id and type with status true.
                    val activePins = ProfilePinUpdateRequestItem(
                        pinId = topSupporterDataConfig.pin?.id,
                        status = true,
                        type = topSupporterDataConfig.pin?.pinType
                    )
                    ProfilePinHelper.updateUserProfilePins(
                        requestItemList = listOf(activePins)
                    )
                }
            }
            // FINISH makes the bottom bar's FINISH branch open ProfilePinFragment.
            viewModel.planApiResult.value = TransferStep.FINISH
        } else if(paymentStatus.value == PaymentStatus.PAYMENT_ERROR) {
            // After a failed payment the step returns to SUCCESS, which shows the price and Pay
            // Now button again so the user can retry.
            viewModel.planApiResult.value = TransferStep.SUCCESS
        }
    }

    // The header box takes whatever height is left through weight(1f); the supporter card and the
    // bottom bar keep their natural heights.
    Column(Modifier.fillMaxSize()) {
        Box(
            Modifier
                .fillMaxWidth()
                .weight(1.0f)
        ) {
            // Falls back to the "you" string and a bundled drawable when there is no user or the
            // fields are null.
            val profileName = user?.name ?: stringResource(id = R.string.you)
            val imageUrl = user?.imageUrl ?: R.drawable.dummy_profile_filled
            avatar(
                modifier = Modifier
                    .align(Alignment.Center)
                    .shadow(2.dp, shape = RoundedCornerShape(60.dp))
                    .border(3.dp, colorResource(id = R.color.white), RoundedCornerShape(60.dp)),
                size = 90.dp,
                imageUrl =imageUrl, name = profileName
            )
            // Names longer than 20 characters are cut to the first 18 plus "..", e.g. a
            // 25-character name shows as 18 characters and two dots, 20 in all.
            var name = UserPrefs.getUser()?.name
            if(name != null && name.length >  20) {
                name = name.substring(0,18) + ".."

            }
            // Also centered, and the 120dp top padding pushes the text below the centered 90dp
            // avatar.
            Text(
                name ?: stringResource(id = R.string.you),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(top = 120.dp),
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = bodyStyle
            )
            // Centered like the main avatar, but start and bottom padding shift the 40dp pin badge
            // toward the avatar's upper right.
            avatar(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 75.dp, bottom = 55.dp)
                    .shadow(2.dp, shape = RoundedCornerShape(60.dp))
                    .border(3.dp, colorResource(id = R.color.white), RoundedCornerShape(60.dp)),
                size = 40.dp ,
                imageUrl = topSupporterDataConfig.pin?.imageUrl,
                name = topSupporterDataConfig.pin?.displayLabel,
            )
        }
        Column(
            Modifier
                .padding(16.dp)
                .shadow(4.dp, shape = RoundedCornerShape(20.dp))
                .fillMaxWidth()
                .background(Color.White, shape = RoundedCornerShape(20.dp))
        ) {
            // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart, so only the
            // top-start and bottom-end corners of this header strip are rounded.
            Row(
                Modifier
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                colorResource(id = R.color.app_primary_color),
                                colorResource(id = R.color.color_DB3505)
                            )
                        ),
                        shape = RoundedCornerShape(20.dp, 0.dp, 20.dp, 0.dp)
                    )
                    .padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Spacer(modifier = Modifier.width(8.dp))
                avatar(
                    modifier = Modifier
                        .shadow(2.dp, shape = RoundedCornerShape(60.dp))
                        .border(3.dp, colorResource(id = R.color.white), RoundedCornerShape(60.dp)),
                    size = 22.dp,
                    imageUrl = topSupporterDataConfig.pin?.imageUrl,
                    name = topSupporterDataConfig.pin?.displayLabel,
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Uppercased with Locale.ROOT so the result does not depend on the device
                // language; a missing pin or label shows an empty string.
                Text(
                    (topSupporterDataConfig.pin?.displayLabel ?: "").uppercase(Locale.ROOT),
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.white),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = subtitleStyle
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                topSupporterDataConfig.title ?: stringResource(id = R.string.top_supporters),
                modifier = Modifier.padding(horizontal = 20.dp),
                color = colorResource(id = R.color.color_003540),
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                style = titleStyle
            )
            Column(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                LazyRow(
                    Modifier
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceAround)
                {
                    // Emits one item per entry in supporterInitialList, and a null list emits
                    // none. TopSupporterItem(topSupporterDataConfig) returns something callable
                    // with the item scope and index, and it is invoked with both here.
                    topSupporterDataConfig.supporterInitialList?.size?.let {
                        items(it){
                            TopSupporterItem(topSupporterDataConfig)(this, it)
                        }
                    }
                }
                Spacer(modifier = Modifier.height(18.dp))
            }
        }

        Column(
            Modifier
                .fillMaxWidth()
                .shadow(8.dp, shape = RoundedCornerShape(12.dp, 12.dp, 0.dp, 0.dp))
                .background(Color.White)
                .padding(vertical = 12.dp)
        ) {
            // The plan or celebration column is composed only while paymentInProgress is false.
            if (!paymentInProgress.value) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalAlignment = if (topSupporter.value) Alignment.CenterHorizontally else Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(6.dp))
                    when {
                    topSupporter.value -> {
                        val supporterName = topSupporterDataConfig.pin?.displayLabel ?: ""
                        Text(
                            stringResource(id = R.string.you_are_top_supporter, supporterName),
                            fontWeight = FontWeight.Bold, color = colorResource(id = R.color.black),
                            textAlign = TextAlign.Center,
                            style = titleStyle)
                        // The animation is loaded from a remote URL. Until it loads, composition
                        // is null and LottieAnimation draws nothing; afterwards it loops forever.
                        val composition by rememberLottieComposition(
                            LottieCompositionSpec.Url("https://media.app.example/input/1694793572234.lottie")
                        )
                        val progress by animateLottieCompositionAsState(
                            composition,
                            iterations = LottieConstants.IterateForever
                        )
                        LottieAnimation(
                            composition = composition,
                            progress = { progress },
                            modifier =  Modifier
                                .size(300.dp)
                                .scale(1.65f)
                        )
                    }
                    !topSupporter.value -> {
                        Text(stringResource(id = R.string.join_top_supporters), color = colorResource(id = R.color.black), fontWeight = FontWeight.Bold, style = titleStyle)
                        Spacer(modifier = Modifier.height(18.dp))
                        // Collected only inside this branch. Each plan DTO with a non-null
                        // planResponse becomes a PaymentItem, and a tap hands that model to
                        // planSelected.
                        val topSupporterPlan = viewModel.topSupporterPlan.collectAsState()
                        topSupporterPlan.value?.forEach { planDto ->
                            planDto.planResponse?.apply {
                                PaymentItem(this,
                                    onClick = {
                                        viewModel.planSelected(this)

                                    })
                                // Padding on an empty Spacer gives 20dp on each side, so it takes
                                // 40dp of height between plan cards.
                                Spacer(modifier = Modifier.padding(20.dp))
                            }
                        }
                    }
                }
                }

            }
                // Likewise 12dp on each side, so 24dp between the upper content and the action
                // row.
                Spacer(modifier = Modifier.padding(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The action row is picked by planApiResult; any step not matched below leaves the
                // row empty.
                val paymentApiStatus = viewModel.planApiResult.collectAsState()
                when (paymentApiStatus.value) {
                    TransferStep.INITIATE -> {
                        // Remembered inside this branch, so leaving INITIATE drops the value and a
                        // later INITIATE starts again from 0.
                        var lastTapTime by remember { mutableStateOf(0L) }
                        Text(
                            stringResource(id = R.string.please_wait),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(
                                    colorResource(id = R.color.gray_v1),
                                    shape = RoundedCornerShape(16.dp)
                                )
                                .clickable {
                                    // Taps within a second of the previous one are ignored
                                    val currentTimeMillis = System.currentTimeMillis()
                                    // With a 1000 ms window, a tap at 1500 after one recorded at
                                    // 1000 is ignored (500 < 1000), and a tap at 2000 is accepted
                                    // and recorded.
                                    if (currentTimeMillis - lastTapTime >= 1000L) {
                                        lastTapTime = currentTimeMillis
                                    }
                                }
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                        )
                    }
                    TransferStep.SUCCESS -> {
                        Column(
                            Modifier.padding(start = 24.dp),
                            verticalArrangement = Arrangement.Center
                        ) {
                            Text(
                                stringResource(id = R.string.pay),
                                color = Color.Gray,
                                fontWeight = FontWeight.SemiBold,
                                style = subtitleStyle
                            )
                            Spacer(modifier = Modifier.height(4.dp))
                            // In this branch selectedPlan must hold a plan with a price, or the !!
                            // throws when the price text is built.
                            val selectedPlanModel = viewModel.selectedPlan.collectAsState()
                            Text(
                                stringResource(id = R.string.rupay_number, selectedPlanModel.value?.price!!),
                                fontWeight = FontWeight.Bold,
                                style = headlineStyle()
                            )
                        }
                        Text(
                            stringResource(id = R.string.pay_now),
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(
                                    colorResource(id = R.color.shuru_primary),
                                    shape = RoundedCornerShape(16.dp)
                                )
                                .clickable {
                                    // Runs the login and name check defined near the top before
                                    // initiatePayment is called.
                                    onClick()
                                }
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                        )
                    }
                    TransferStep.FAILURE -> {
                        Text(
                            "Something went wrong! Retry",
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(16.dp))
                                .background(
                                    colorResource(id = R.color.shuru_primary),
                                    shape = RoundedCornerShape(16.dp)
                                )
                                .clickable {
                                    // Retry fetches the plan list again; it does not repeat the
                                    // payment.
                                    viewModel.getTopSupporterPlan()
                                }
                                .padding(horizontal = 16.dp, vertical = 12.dp)
                        )
                    }
                    TransferStep.FINISH -> {
                        // This runs once each time the step becomes FINISH, not on a tap or on
                        // recomposition. lastClickTime is remembered, so a return to FINISH within
                        // 2000 ms of the last open does not open ProfilePinFragment again.
                        // Because the start value is 0, the first pass always opens it.
                        LaunchedEffect(Unit) {
                        if ((System.currentTimeMillis() - lastClickTime.value) > 2000) {
                            lastClickTime.value = System.currentTimeMillis();
                            // Setting topSupporter swaps the plan list for the celebration view.
                            // The fragment is added over android.R.id.content without replacing
                            // the screen and is put on the back stack, so back returns here.
                            topSupporter.value = true
                            (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                                ProfilePinFragment.newInstance(
                                    ProfileSection.SHARE,
                                    topSupporterDataConfig.pin
                                ),
                                android.R.id.content,
                                addToBackStack = true,
                                animDirection = TransitionType.BOTTOM_TO_TOP,
                                replace = false
                            )
                        }
                        }
                    }
                }
            }
        }
    }

}
