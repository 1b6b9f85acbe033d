/*
 * Renders a top-supporters card from a TopSupporterDataConfig, recomputed from that config and the
 * compact flag on each recomposition. The card has a gradient header with the pinned entry's
 * avatar and uppercase label, then a title, then a horizontal supporter list delegated to
 * AlsaRoContent with the passed-in view model. When the card is not compact and the viewer is not
 * already a supporter, a call-to-action button follows. On click, the button hands the config's
 * deep link to DeepLinkHandler when one is set; otherwise it opens a PaymentPreviewFragment
 * configured for the top-supporter promotion over the current activity.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.TopSupporterDataConfig
import com.android.zero.viewmodels.AlsaRoViewModel
import app.base.BaseActivity
import app.permission.DeepLinkHandler
import app.models.ListOrientation
import app.models.PromotionType
import payment.PaymentPreviewFragment
import app.share.TransitionType
import app.share.openFragment
import app.ui.common.avatar
import app.ui.common.AppImage
import alsaro.AlsaRoContent
import app.theme.typography
import app.theme.label12
import app.theme.label16
import app.theme.label20

@Composable
fun TopSupporterCard(
    topSupporterDataConfig: TopSupporterDataConfig,
    compact: Boolean = false,
    alsaRoViewModel: AlsaRoViewModel
) {
    // Gradient background for non-compact mode; built but not applied
    val outerModifier = if (!compact) {
        Modifier
            .shadow(2.dp, RoundedCornerShape(8.dp))
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        colorResource(R.color.color_FEE5DB),
                        colorResource(R.color.white)
                    )
                ),
                shape = RoundedCornerShape(8.dp)
            )
    } else {
        Modifier
    }

    // Avatar diameter in the header strip; together with the strip's 10dp padding it sets the
    // header's height.
    val iconSize = 22.dp

    // Overlay card styling
    val outerOverlayModifier = Modifier
        .padding(16.dp)
        .shadow(4.dp, RoundedCornerShape(20.dp))
        .fillMaxWidth()

    // Padding comes first in the chain, so the shadow and white rounded background are inset 16dp
    // from the parent and share the same 20dp corner shape.
    val containerModifier = outerOverlayModifier
        .background(
            color = Color.White,
            shape = RoundedCornerShape(20.dp)
        )

    // Horizontal gradient for TOP SUPPORTER header
    val headerGradient = Brush.horizontalGradient(

        colors = listOf(
            colorResource(R.color.app_primary_color),
            colorResource(R.color.color_DB3505)
        ),
    )

    // Stacks the header strip, title, supporter list and optional button top to bottom inside the
    // white rounded container.
    Column(
        modifier = containerModifier,
        verticalArrangement = Arrangement.Top
    ) {
        // Header strip with gradient
        val headerModifier = Modifier
            .background(
                brush = headerGradient,
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    topEnd = 0.dp,
                    bottomEnd = 20.dp,
                    bottomStart = 0.dp
                )
            )
            .padding(10.dp)
        // The Row does not fill the width, so the gradient strip is only as wide as the avatar
        // plus the label, capped by the container width.
        Row(
            modifier = headerModifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Spacer(modifier = Modifier.width(8.dp))
            avatar(
                modifier = Modifier
                    .shadow(2.dp, RoundedCornerShape(60.dp))
                    .border(3.dp, colorResource(R.color.white), RoundedCornerShape(60.dp)),
                imageUrl = topSupporterDataConfig.pin?.imageUrl,
                name = topSupporterDataConfig.pin?.displayLabel,
                size = iconSize
            )
            Spacer(modifier = Modifier.width(10.dp))
            // A null pin or label renders an empty string. Kotlin's uppercase() is
            // locale-invariant, so the label reads the same in every device locale.
            Text(
                text = topSupporterDataConfig.pin?.displayLabel?.uppercase() ?: "",
                style = typography.label12,
                fontWeight = FontWeight.Bold,
                color = colorResource(R.color.white),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }

        if (compact) {
            Spacer(modifier = Modifier.width(12.dp))
        }

        if (compact) {
            val dropdownModifier = Modifier
                .border(
                    width = 1.dp,
                    color = colorResource(R.color.color_F6EABD),
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    color = colorResource(R.color.color_FFF7E3),
                    shape = RoundedCornerShape(8.dp)
                )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Only a null title falls back to the string resource; an empty title renders as a blank
        // line.
        Text(
            text = topSupporterDataConfig.title ?: stringResource(R.string.top_supporters),
            style = typography.label20,
            fontWeight = FontWeight.Bold,
            color = colorResource(R.color.color_003540),
            maxLines = 1,
            modifier = Modifier.padding(horizontal = 20.dp)
        )

        val contentModifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp)

        // Centers its children horizontally, so a narrower supporter list or button sits in the
        // middle of the card.
        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(12.dp))
            // Supporters in one horizontal line
            AlsaRoContent(
                initialList = topSupporterDataConfig.supporterInitialList,
                next = topSupporterDataConfig.next,
                orientation = ListOrientation.HORIZONTAL,
                alsaRoViewModel = alsaRoViewModel
            )

            // Both conditions must hold. For example, compact = true hides the button even for a
            // non-supporter, and a supporter never sees it.
            if(!compact&&!topSupporterDataConfig.isAlreadySupporter()) {
                Spacer(modifier = Modifier.height(24.dp))
                // Primary CTA with horizontal gradient
                val ctaGradient = Brush.horizontalGradient(
                    colors = listOf(
                        colorResource(R.color.app_primary_color),
                        colorResource(R.color.color_DB3505)
                    )
                )
                // stringResource is composable and cannot be called from the click lambda, so the
                // title is resolved here and captured for use in the click handler.
                val ctaTitle = stringResource(R.string.become_top_supporter)
                // Order matters here. The outer 16dp padding sits outside the gradient, and the
                // 12dp/8dp padding sits inside it. Clip and clickable are applied before that inner
                // padding, so they cover the whole button.
                val ctaModifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .background(
                        brush = ctaGradient,
                        shape = RoundedCornerShape(16.dp)
                    )
                    .clip(RoundedCornerShape(16.dp))
                    .clickable(onClick =clkListener({
                    // Whenever a deep link is present, it takes precedence and the payment preview
                    // is not opened.
                    if (topSupporterDataConfig.ctaDeepLink != null) {
                        DeepLinkHandler.handleDeepLink(topSupporterDataConfig.ctaDeepLink)
                    } else {
                        PaymentPreviewFragment()
                        // Properties are set in apply before the fragment is handed to the
                        // fragment manager, so they are in place before it attaches.
                        val paymentPreviewFragment = PaymentPreviewFragment().apply {
                            paymentPreviewType = PromotionType.TOPSUPPORTER
                            topSupporterConfig = topSupporterDataConfig
                            title = ctaTitle
                        }
                        (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                            paymentPreviewFragment,
                            android.R.id.content,
                            true,
                            false,
                            TransitionType.BOTTOM_TO_TOP,
                        )
                    }

                })).padding(horizontal = 12.dp, vertical = 8.dp)


                // SpaceBetween pushes the label to the start and the arrow to the end of the
                // full-width button.
                Row(
                    modifier = ctaModifier,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // This label prefers ctaText, while the title passed to the payment fragment
                    // is always the resource string resolved above.
                    Text(
                        text = topSupporterDataConfig.ctaText?:stringResource(R.string.become_top_supporter),
                        style = typography.label16,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                        modifier = Modifier.padding(start = 8.dp)
                    )
                    // The arrow is tinted white to match the label on the gradient.
                    AppImage(
                        image = R.drawable.ic_next_24,

                        colorFilter = ColorFilter.tint(colorResource(R.color.white)),
                        modifier = Modifier.size(24.dp)
                        )
                }
            }
            // Bottom spacing is added whether or not the button is shown, so the card keeps the
            // same bottom margin.
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}
