/*
 * Builds the pin-sharing screen: a horizontal pager with one white card per selected pin, dots
 * when there are several pins, an option picker, and WhatsApp and download buttons. Both buttons
 * log an event, then share a link for the pin on the current page and hand ShareUtil a
 * PinShareAction built from the pins, pager state, context, cardsState and shareView. cardsState
 * holds one PinPictureShareable slot per pin and is given to each page's card content with its
 * page index. PinPictureShareable is a View that draws the user's avatar, the pin logo and a frame
 * in Compose.
 */
package app.ui.compose

import android.view.View
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.links.addUtmParams
import app.share.CommonUtils
import app.share.EventTracker
import app.share.ShareUtil
import app.ui.common.ShuruSecondaryButton
import app.ui.common.DotIndicators as dotIndicators
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel
import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.platform.AbstractComposeView
import app.ui.common.AppImage
import app.ui.common.avatar

/**
 * Share and download act on whichever pin pagerState shows when the button is clicked. The link's
 * UTM medium is the target's string form, so a download, which passes null, sends the text null.
 */
@Composable
fun PinSharePicture(
    modifier: Modifier = Modifier,
    shareUrl: String = "",
    shareData: Any?,
    selectedPinList: List<ProfilePinModel>,
    selectedOption: PinRadioOption,
    onOptionSelected: (PinRadioOption) -> Unit,
    shareView: (View, String, CommonUtils.ShareTarget?) -> Unit
) {
    val context = LocalContext.current
    // One null slot per pin, so slot i pairs with pager page i; remember has no key, so the list
    // keeps its first size if selectedPinList changes later.
    val cardsState = remember { mutableStateOf<List<PinPictureShareable?>>(selectedPinList.map { null }.toMutableList()) }
    // The page count lambda reads selectedPinList.size whenever the pager asks.
    val pagerState = rememberPagerState(initialPage = 0) { selectedPinList.size }
    // The 24dp side padding leaves room for neighbouring pages to show beside the current one.
    val contentPadding = PaddingValues(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 8.dp)

    // A null target means the picture is only downloaded, not sent to a specific app
    val onShareClick: (CommonUtils.ShareTarget?) -> Unit = { shareTarget ->
        val pinToShare = selectedPinList[pagerState.currentPage]
        val url = "https://pins.example/pin/${pinToShare.id}"
        val urlWithUtm = url.addUtmParams(
            utmSource = "pin",
            utmMedium = "$shareTarget",
            utmCampaign = "pps"
        )
        ShareUtil.shareLink(context = context, urlWithUtm, onShared = PinShareAction(
            selectedPinList,
            pagerState,
            pinToShare,
            context,
            cardsState,
            shareView,
            shareTarget
        ))
    }

    // Only the pager sits in this Column; the dots, option picker and button row below go straight
    // into the caller's layout.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        HorizontalPager(
            state = pagerState,
            contentPadding = contentPadding,
            pageSpacing = 0.dp
        ) { page ->
            val pin = selectedPinList[page]
            // The current page animates to full size and every other page to 90%, so the
            // neighbours visible in the side padding look smaller.
            val scale = animateFloatAsState(
                targetValue = if (page == pagerState.currentPage) 1f else 0.9f, label = ""
            )
            Box(modifier = Modifier
                .fillMaxWidth()
                .scale(scale.value)) {
                // White card with 16dp corners, wrapped in a 4dp white ring from ringBorder.
                Card(
                    modifier = ringBorder(
                        strokeWidthDp = 4.dp,
                        color = Color.White,
                        shapeRadius = 16f,
                        modifier = Modifier.fillMaxWidth()
                    ),
                    shape = RoundedCornerShape(16.dp),
                    colors = CardDefaults.cardColors(containerColor = Color.White),
                    elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
                ) {
                    // Each page's content gets the shared cardsState and its own page index, plus
                    // the card's scope through invoke(this).
                    PinShareCardContent(shareUrl, shareData, pin, cardsState, page).invoke(this)
                }
            }
        }
    }

    // A single pin shows no dots.
    if(selectedPinList.size > 1) {
        // The dots follow the same pagerState as the pager.
        dotIndicators(selectedPinList.size, pagerState)
    }

    // Selection state lives with the caller; this only reports changes through onOptionSelected.
    PinShareOptionSelection(selectedOption = selectedOption, onOptionSelected = onOptionSelected)

    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 24.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // Logs the whatsapp share event before starting the share.
        ShuruSecondaryButton(onClick = { EventTracker.trackEventWithData("pin_dp_shared", "{ \"ty\": \"whatsapp\" }", false);onShareClick(CommonUtils.ShareTarget.WHATSAPP) }, modifier = Modifier.weight(1f), borderWidth = 1.dp, color = colorResource(
            R.color.color_FCFFFC
        ), borderColor = colorResource(R.color.color_64B161), content = PinPictureShareableComposables.whatsappIconLambda)
        // Download logs its own event and passes a null target.
        ShuruSecondaryButton(onClick = { EventTracker.trackEventWithData("pin_dp_shared", "{ \"ty\": \"download\" }", false);onShareClick(null) }, modifier = Modifier.padding(horizontal = 4.dp), borderWidth = 1.dp, color = Color.White, borderColor = colorResource(R.color.color_B8B8B8), content = PinPictureShareableComposables.downloadIconLambda)
    }
}

/**
 * Compose-backed View that draws the sharing picture for one user and one pin; userImage and
 * selectedPin have no defaults, so every constructor overload still needs them.
 */
class PinPictureShareable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val userName: String = "",
    val userImage: Any?,
    val selectedPin: ProfilePinModel
) : AbstractComposeView(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        // Box stacks children in order, so the logo is drawn over the avatar.
        Box(modifier = Modifier.wrapContentWidth()) {
            // A 240dp avatar; a 240dp corner radius on a 240dp image rounds the 3dp white border
            // into a full circle.
            avatar(
                modifier = Modifier
                    .border(
                        3.dp,
                        Color.White,
                        RoundedCornerShape(240.dp),
                    ),
                size = 240.dp,
                imageUrl = userImage,
                name = userName,
                contentDescription = "Avatar of user: $userName"
            )
            // An 80dp pin logo aligned to the bottom end, then shifted 39dp toward the start and
            // 20dp up from that corner.
            avatar(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(-39.dp, -20.dp),
                size = 80.dp,
                imageUrl = selectedPin.imageUrl,
                name = "Logo of ${selectedPin.displayLabel}",
                contentDescription = "Logo of ${selectedPin.displayLabel}",
            )

            // Frame image drawn on top of the avatar and the pin logo
            AppImage(
                image = "https://media.example/input/1687774908697.webp",
                modifier = Modifier.size(240.dp),
                contentDescription = "Frame",
                crossfade = true
            )
        }
    }
}
