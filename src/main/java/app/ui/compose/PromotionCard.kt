/*
 * Draws a promotion card from a GenericWidgetDataConfig, either as a bare image or as a gradient
 * card with an optional advertisement header, title, subtitle, media, CTA and call buttons, an
 * engagement row and an optional footer. PromotionCard builds one click lambda that logs an ad
 * click for promoted configs and then opens the config's deeplink. It hands that lambda to
 * GenericContainer and CtaButton. The call button opens callUrl and the footer runs
 * CreateYourOwnClick instead. GenericMedia draws the image and can add an icon that opens a
 * fullscreen ImagePreviewFragment over the current activity. The media and the CTA strip share
 * corner rules so they meet as one rounded block.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.KeyboardArrowRight
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.geometry.Offset
import app.feed.listeners.BaseViewListener
import app.feed.ui.ImagePreviewFragment
import app.permission.DeepLinkHandler
import app.share.EventTracker
import app.share.clickableWithoutIndicator
import app.share.openFragment
import app.share.sanitize
import app.theme.extraSmall
import app.theme.large
import app.theme.medium
import app.theme.small
import app.ui.common.AppImage
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import app.base.BaseActivity
import com.android.zero.feed.data.models.GenericWidgetDataConfig
import com.android.zero.feed.data.models.ImageMediaItem
import com.android.zero.feed.data.models.LinkData
import com.android.zero.feed.domain.data.ImagePreviewArgument

/**
 * The local onClick sends the ads_clicked event only when isPromoted is true, but it passes
 * deeplink to DeepLinkHandler in every case, so non-promoted cards still navigate without logging.
 */
@Composable
fun PromotionCard
    (genericWidgetDataConfig: GenericWidgetDataConfig,
    listener: BaseViewListener?) {

    // title, subtitle and imageUrl may be null; each composable below checks for null or empty
    // before drawing anything from them.
    val title = genericWidgetDataConfig.title
    val subtitle = genericWidgetDataConfig.subtitle
    val mediaUrl = genericWidgetDataConfig.imageUrl

    // Decide click behavior based on config
    val onClick: () -> Unit = {
        if(genericWidgetDataConfig.isPromoted)
            EventTracker.trackEventWithData("ads_clicked", "banner_ad", false)
        DeepLinkHandler.handleDeepLink(genericWidgetDataConfig.deeplink)
    }

    // Any tap in the box toggles tabs, except on inner clickable elements such as the image,
    // container, CTA or call button, which take the tap themselves. The toggle therefore fires on
    // the uncovered areas such as the header, title, subtitle and padding.
    Box(Modifier.fillMaxSize().clickable(onClick = { ToggleTabsClick.invoke() })) {
        // True only when title, subtitle and ctaText are all null or empty and the config is not
        // promoted. A config with just an imageUrl takes the image-only branch; a non-empty
        // ctaText or isPromoted = true switches to the full card. callUrl and the engagement
        // fields play no part in this choice, and the image-only branch never shows them.
        val isContainerRequired = title.isNullOrEmpty() && subtitle.isNullOrEmpty() && genericWidgetDataConfig.isPromoted.not() && genericWidgetDataConfig.ctaText.isNullOrEmpty()


        // In the image-only branch the image runs onClick and never shows the fullscreen icon. If
        // imageUrl is also null or empty, GenericMedia draws nothing and leaves an empty box whose
        // only action is toggling tabs.
        if(isContainerRequired) {
            // Image only: no title, subtitle, CTA or promotion
            GenericMedia(
                modifier = Modifier.align(Alignment.Center)
                    .fillMaxWidth()
                    .background(
                        color = Color.Transparent,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 8.dp)
                    .clickable(onClick = { onClick() }),
                url = mediaUrl,
                showImage = true,
                showFullscreen = false
            )
        }
        else{
            // TEXT + OPTIONAL IMAGE + CTA + OPTIONAL ADVERTISEMENT
            Column(
                modifier = Modifier.fillMaxWidth()
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(
                                Color(0xFFFFFFFF), Color(
                                    0xFFD7F1F8
                                )
                            )
                        ),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header pill appears only for promoted configs, at the very top of the card.
                if(genericWidgetDataConfig.isPromoted){
                    AdvertisementHeader()
                }
                // The spacers sit inside the checks, so a missing title or subtitle leaves no gap
                // behind.
                if (!title.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(12.dp))
                    GenericTitle(title)
                }

                if (!subtitle.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(8.dp))
                    GenericSubTitle(subtitle)
                }
                // The media, CTA strip and engagement row share one tap target that runs onClick.
                // The CTA row also calls onClick through its own handler, while the call button
                // opens callUrl instead.
                GenericContainer(onClick = onClick) {

                    Spacer(modifier = Modifier.height(16.dp))
                    // Main media
                    val cornerShape = if (!genericWidgetDataConfig.ctaText.isNullOrEmpty()) {
                        // With a CTA strip below, only the top corners are rounded. The image then
                        // meets the strip, whose bottom corners are rounded, as one block.
                        RoundedCornerShape(
                            topStart = 8.dp,
                            topEnd = 8.dp,
                            bottomStart = 0.dp,
                            bottomEnd = 0.dp
                        )
                    } else {
                        // Without a CTA strip, the image is rounded on all four corners.
                        RoundedCornerShape(8.dp)
                    }

                    // The fullscreen icon appears only for promoted configs.
                    GenericMedia(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 4.dp)
                            .fillMaxWidth()
                            .background(
                                color = Color.Transparent,
                                shape = cornerShape
                            )
                            .clip(cornerShape),
                        url = mediaUrl,
                        showImage = true,
                        showFullscreen = genericWidgetDataConfig.isPromoted
                    )

                    // CtaButton is drawn when ctaText is non-empty. It is also drawn when ctaText
                    // is empty but callUrl is set, and then it shows the call button alone. When
                    // both are empty, no button row appears.
                    if (genericWidgetDataConfig.ctaText.isNullOrEmpty()) {
                        if (!genericWidgetDataConfig.callUrl.isNullOrEmpty()) {
                            CtaButton(onClick, genericWidgetDataConfig)
                        }
                    } else {
                        CtaButton(onClick, genericWidgetDataConfig)
                    }
                    // Every full card draws this row. With seenCount 0 and no highLight, it is
                    // just an empty padded row.
                    AdsEngagement(genericWidgetDataConfig)

                }
                // Promoted cards end with the create-your-own-ad footer; all others end with an 8
                // dp spacer.
                if(genericWidgetDataConfig.isPromoted) {
                    BottomLabel()
                }else{
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}

@Preview(backgroundColor = 0xFFFFFFFF, showBackground = true)
@Composable
fun AdvertisementHeader() {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The float corner radii are pixel values, not dp.
        Text(
            text = sanitize(stringResource(R.string.advertisement)),
            modifier = Modifier
                .background(
                    color = colorResource(R.color.color_103F86),
                    shape = RoundedCornerShape(bottomEnd = 100f, bottomStart = 100f)
                )
                .padding(horizontal = 24.dp, vertical = 8.dp),
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            style = small()
        )
    }
}

/**
 * Shows the seen count with an eye icon and the highLight text, puts a bullet between them only
 * when both exist, and adds a thin divider whenever either is shown. For example, seenCount 12
 * with an empty highLight gives the icon, "12" and the divider. seenCount 0 with highLight "New"
 * gives "New" and the divider. With both absent the row stays empty.
 */
@Composable
fun AdsEngagement(config: GenericWidgetDataConfig) {
    Row(
        modifier = Modifier.padding(start = 20.dp, top = 8.dp, end = 16.dp).fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A count of zero or below hides both the icon and the number.
        if (config.seenCount > 0) {
            AppImage(
                R.drawable.eye_seen,
                modifier = Modifier.size(14.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.color_949494))
            )

            Text(
                text = config.seenCount.toString(),
                color = colorResource(R.color.color_949494),
                fontWeight = FontWeight.Medium,
                style = extraSmall()
            )
        }
        // The bullet needs both parts, so it never dangles at either end.
        if (config.seenCount > 0 && !config.highLight.isNullOrEmpty()) {
            Text(
                text = "\u2022",
                color = Color.Gray,
                fontWeight = FontWeight.Light,
                style = small()
            )
        }

        if (!config.highLight.isNullOrEmpty()) {
            // The surrounding check has already ruled out null, so the empty-string fallback never
            // takes effect.
            Text(
                text = config.highLight ?: "",
                color = Color.Gray,
                fontWeight = FontWeight.Medium,
                style = extraSmall()
            )
        }

        // weight(1f) lets the 0.5 dp line take whatever width remains after the texts and the 4 dp
        // gaps.
        if (config.highLight.isNullOrEmpty().not() || config.seenCount > 0) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(0.5.dp)
                    .background(Color(0xFFC6C6C6))
            )
        }
    }
}

/**
 * Footer inviting the user to make their own ad; a tap runs CreateYourOwnClick without a visual
 * indication.
 */
@Composable
private fun BottomLabel() {
    // The vertical padding comes before the click modifier, so it lies outside the tap area. The
    // 16 dp horizontal padding comes after it and lies inside. The gradient background covers
    // both.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(Color.White, Color(0xFFD7F1F8).copy(alpha = 0.5f))
                )
            )
            .padding(vertical = 8.dp)
            .clickableWithoutIndicator(CreateYourOwnClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // One Text with two spans makes both phrases wrap and center together. The second span is
        // coloured and underlined like a link, but the row handles the tap.
        Text(
            text = buildAnnotatedString {
                // First part
                withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
                    append(stringResource(R.string.shuru_has_a_lot_of_options_to_create_ads))
                }
                append(" ") // space between

                // Second part
                withStyle(
                    SpanStyle(
                        fontWeight = FontWeight.Medium,
                        color = colorResource(R.color.app_primary_color),
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(stringResource(R.string.create_your_own_ad))
                }
            },
            color = Color(0xFF4F4F4F),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = small()
        )
    }
}

/**
 * Puts content in a full-width column that runs onClick with a bounded light-gray ripple. The
 * interaction source is remembered, so it survives recomposition. The 8 dp bottom padding follows
 * the click modifier, so it is part of the tap area.
 */
@Composable
private fun GenericContainer(onClick: () -> Unit, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = true, color = Color.LightGray)
            ) { onClick() }
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Top
    ) {
        content()
    }
}

/**
 * Shows the URL's image scaled to fill the width, with its top corners clipped. A null or empty
 * URL draws nothing.
 */
@Composable
private fun GenericImage(url: String?, modifier: Modifier = Modifier) {
    if (!url.isNullOrEmpty()) {
        AppImage(
            image = url,
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)),
            contentDescription = "Generic Image Card",
            contentScale = ContentScale.FillWidth,
            showPlaceholder = true
        )
    }
}


/**
 * Puts the image from url in a box and, when showFullscreen is true, overlays an icon at the top
 * end that opens a preview. A null or empty url draws nothing. showImage = false leaves an empty
 * box with the given modifier.
 */
@Composable
fun GenericMedia(
    modifier: Modifier = Modifier,
    url: String?,
    showImage: Boolean = true,
    showFullscreen: Boolean = false
) {
    if (!url.isNullOrEmpty()) {
        Box(
            modifier = modifier.fillMaxWidth()
        ) {
            if (showImage) {
                // Generic image
                GenericImage(
                    url = url, modifier = Modifier.align(
                        Alignment.Center
                    )
                )

                // Only the full-card branch of promoted configs reaches this icon, since the
                // image-only branch passes false.
                if (showFullscreen) {
                    Icon(
                        painter = painterResource(R.drawable.ic_fullscreen_24),
                        contentDescription = "",
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clickable {
                                // url passed the empty check above, but a blank value such as
                                // three spaces still gets here. isNullOrBlank turns that case into
                                // null, so no preview opens.
                                val images = if (url.isNullOrBlank()) null else {
                                    // The preview receives a one-item list that describes the URL
                                    // as an image.
                                    val imageMediaItem = ImageMediaItem(
                                        type = "IMAGE",
                                        version = "1",
                                        linkData = LinkData(url, null, null)
                                    )
                                    arrayListOf(imageMediaItem)
                                }

                                images?.let {
                                    val fragment = ImagePreviewFragment.newInstance(
                                        ImagePreviewArgument(0, it, null, false)
                                    )

                                    // The preview fragment is placed over android.R.id.content,
                                    // the whole content view of the activity held in
                                    // ApplicationContext.activityContext.
                                    val activity = ApplicationContext.activityContext as BaseActivity
                                    activity.supportFragmentManager.openFragment(
                                        baseFragment = fragment,
                                        containerId = android.R.id.content,
                                        addToBackStack = true,
                                        false
                                    )
                                }
                            }
                            .padding(16.dp)
                    )
                }
            }
        }
    }
}


/**
 * Shows non-empty text in upper case, bold and large; null or empty text draws nothing.
 */
@Composable
fun GenericTitle(text: String?) {
    if (!text.isNullOrEmpty()) {
        Text(
            text = text.uppercase(),
            modifier = Modifier.padding(horizontal = 16.dp),
            fontWeight = FontWeight.Bold,
            style = large()
        )
    }
}

/**
 * Shows at most the first 300 characters: a 450-character subtitle is cut to 300, while a
 * 120-character one is shown whole. minOf keeps substring's end within the text length.
 */
@Composable
fun GenericSubTitle(text: String?) {
    if (!text.isNullOrEmpty()) {
        Text(
            text = text.substring(0, minOf(300, text.length)),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(R.color.color_424242),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = small()
        )
    }
}

/**
 * Draws the bottom action strip: a red CTA button that runs onClick and, beside it, a call button
 * when callUrl is set. Either part may be absent, so the strip can show one of them alone.
 */
@Composable
fun CtaButton(
    onClick: () -> Unit,
    config: GenericWidgetDataConfig,
){
    val ctaText = config.ctaText
    val callUrl = config.callUrl
    // displayCall also sets the CTA's bottom-end corner: square when the call button sits to its
    // right, rounded otherwise.
    val displayCall = (callUrl.isNullOrEmpty().not())
    val context = LocalContext.current
    Spacer(modifier = Modifier.height((-8).dp))
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start
        ) {
        // Edge-to-edge CTA button
        if(!ctaText.isNullOrEmpty()) {
            // weight(1f) gives the CTA all the width the call button leaves, since the call button
            // only wraps its content.
            Row(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        color = colorResource(R.color.color_CD201F),
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = 0.dp,
                            bottomStart = 8.dp,
                            bottomEnd = if (displayCall) 0.dp else 8.dp
                        )
                    )
                    .padding(horizontal = 12.dp, vertical = 10.dp)
                    .clickableWithoutIndicator { onClick() },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // SpaceBetween pushes the icon-and-label group to the start and the arrow to the
                // end.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        // Icon
                        if (config.ctaIcon != null) {
                            // The icon and its 8 dp gap appear only when ctaIcon is not null.
                            AppImage(
                                config.ctaIcon,
                                modifier = Modifier.size(24.dp),
                                crossfade = true
                            )

                            Spacer(modifier = Modifier.width(8.dp))
                        }

                        // Label
                        Text(
                            text = sanitize(ctaText),
                            color = colorResource(R.color.white),
                            fontWeight = FontWeight.Bold,

                            style = medium().merge(
                                TextStyle(
                                    shadow = Shadow(
                                        color = Color.Black.copy(alpha = 0.5f),
                                        offset = Offset(2f, 2f),
                                        blurRadius = 4f
                                    )
                                )
                            )
                        )
                    }

                    Icon(
                        imageVector = Icons.Rounded.KeyboardArrowRight,
                        contentDescription = "Open",
                        tint = colorResource(R.color.white),
                    )
                }
            }
        }
        // The call button opens callUrl through DeepLinkHandler rather than the card's deeplink.
        // Its rounded bottom-end corner and blue border close off the right end of the strip.
        if (displayCall) {
            Row(
                modifier = Modifier
                    .background(
                        Color.White, RoundedCornerShape(bottomEnd = 8.dp)
                    )
                    .border(
                        width = 0.5.dp,
                        color = Color(0xFF2E8EF8),
                        shape = RoundedCornerShape(bottomEnd = 8.dp)
                    )
                    .padding(vertical = 10.dp, horizontal = 12.dp)
                    .clickableWithoutIndicator {
                        DeepLinkHandler.handleDeepLink(config.callUrl)
                    },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                AppImage(
                    R.drawable.ic_phone_new,
                    modifier = Modifier.size(24.dp).padding(4.dp),
                    colorFilter = ColorFilter.tint(Color(0xFF2E8EF8))
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = stringResource(R.string.call),
                    color = Color(0xFF2E8EF8),
                    fontWeight = FontWeight.Medium,
                    style = small()
                )
            }
        }
    }
}
