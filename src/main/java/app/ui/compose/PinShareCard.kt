/*
 * Shows a horizontal pager of shareable pin cards, one page per entry in selectedPinList, with dot
 * indicators, an option selector and three share buttons below it. Each page hosts an Android view
 * from PinCardViewFactory, which receives pinItems and the page index. pinItems starts with one
 * null slot per pin. Every button goes through onShareWithApp, which builds a tracked link for the
 * pin on the current page and passes completion to getOnPinShareClicked. On first composition, a
 * logged-in user is sent to createPost, but only if the current page's slot is already non-null.
 */
package app.ui.compose

import android.content.Context
import android.view.View
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.share.EventTracker
import app.share.CommonUtils.ShareTarget
import app.links.addUtmParams
import app.ui.common.ShuruSecondaryButton
import app.share.ShareUtil
import app.ui.common.DotIndicators as dotIndicators
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel
import kotlinx.coroutines.launch

@Composable
fun PinShareCard(
    modifier: Modifier = Modifier,
    title: String = "",
    payload: Any?,
    subtitle: String?,
    selectedPinList: List<ProfilePinModel>,
    selectedOption: PinRadioOption,
    onOptionSelected: (PinRadioOption) -> Unit,
    shareView: (View, String, ShareTarget?) -> Unit,
    createPost: (List<PinCardShareable?>, ProfilePinModel) -> Unit,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Read from the USER_PREF preferences on every recomposition, and false when the key is
    // absent.
    val isUserLoggedIn = context.getSharedPreferences("USER_PREF", Context.MODE_PRIVATE)
        .getBoolean("PREF_IS_USER_LOGIN", false)
    // remember has no keys, so the slot list is created once and is not rebuilt if selectedPinList
    // later changes.
    val pinItems = remember {
        mutableStateOf<List<PinCardShareable?>>(selectedPinList.map { null }.toMutableList())
    }
    // The page count is read from selectedPinList whenever the pager asks for it.
    val pagerState = rememberPagerState(initialPage = 0) { selectedPinList.size }
    val pagePadding = PaddingValues(24.dp, 24.dp, 24.dp, 8.dp)
    // currentPage is read at tap time, so the link and callback use the page visible when the
    // button is pressed. shareTarget.toString() becomes the UTM source, and a null target yields
    // the text "null".
    val onShareWithApp: (ShareTarget?) -> Unit = { shareTarget ->
        val pinData = selectedPinList[pagerState.currentPage]
        val applyUtm = "https://pins.example/pin/${pinData.id}"
            .addUtmParams("pin", shareTarget.toString(), "pcs")
        ShareUtil.shareLink(
            context,
            applyUtm,
            onShared = getOnPinShareClicked(selectedPinList, pagerState, pinData, context, pinItems, shareView, shareTarget),
        )
    }
    // Does nothing while the current page's slot in pinItems is still null.
    val triggerPostCreationFlow = {
        if (pinItems.value[pagerState.currentPage] != null) {
            createPost(
                pinItems.value,
                selectedPinList[pagerState.currentPage],
            )
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HorizontalPager(
            state = pagerState,
            pageSpacing = 0.dp,
            contentPadding = pagePadding,
        ) { index ->
            val pin = selectedPinList[index]
            // Non-current pages shrink to 0.935 scale, and the animation eases a page between both
            // sizes as it becomes current or leaves.
            val pageScale = animateFloatAsState(if (index == pagerState.currentPage) 1f else 0.935f, label = "")
            AndroidView(
                PinCardViewFactory(title, payload, subtitle, pin, pinItems, index),
                Modifier.fillMaxSize().scale(pageScale.value),
            )
        }
    }
    // With a single pin no indicators are drawn.
    if (selectedPinList.size > 1) {
        dotIndicators(selectedPinList.size, pagerState)
    }
    PinShareOptionSelection(
        selectedOption = selectedOption,
        onOptionSelected = onOptionSelected,
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // weight(1f) gives this button the row's leftover width, while the other two keep their
        // content size.
        ShuruSecondaryButton(
            Modifier.weight(1f),
            {
                // Each button logs its own share type before starting the share.
                EventTracker.trackEventWithData("pin_card_shared", "{ \"ty\": \"whatsapp\" }", false)
                onShareWithApp(ShareTarget.WHATSAPP)
            },
            colorResource(R.color.color_FCFFFC),
            colorResource(R.color.color_64B161),
            1.dp,
            content = PinCardShareableSingletons.whatsappShareContent,
        )

        ShuruSecondaryButton(
            modifier = Modifier.padding(horizontal = 4.dp),
            {
                EventTracker.trackEventWithData("pin_card_shared", "{ \"ty\": \"download\" }", false)
                // A null target builds the link with the source "null".
                onShareWithApp(null)
            },
            Color.White,
            colorResource(R.color.color_B8B8B8),
            1.dp,
            content = PinCardShareableSingletons.shareDownloadContent,
        )

        ShuruSecondaryButton(
            Modifier,
            {
                EventTracker.trackEventWithData("pin_card_shared", "{ \"ty\": \"external\" }", false)
                onShareWithApp(ShareTarget.OTHERS)
            },
            Color.White,
            colorResource(R.color.primary_orange_600),
            1.dp,
            content = PinCardShareableSingletons.sharePurpleContent,
        )
    }

    // Keyed on Unit, so this runs once when the card enters composition and not on recompositions.
    // onDispose has nothing to undo.
    DisposableEffect(Unit) {
        // Signed-in users go straight on to the post creation flow
        if (isUserLoggedIn) {
            // Uses the composition's scope, so the job is cancelled if the card leaves
            // composition.
            coroutineScope.launch {
                triggerPostCreationFlow()
            }
        }
        onDispose {
        }
    }
}
