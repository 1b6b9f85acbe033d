/*
 * Renders a communication card described by a CommunicationCardModel. CommCard hands the card's
 * background to Container, which picks either a solid-colour row or an image-backed box. It fills
 * that row with AssetContainer and ContentContainer, in an order set by assetOnLeft, and then
 * draws an 8dp grey divider. ContentContainer stacks optional Branding, the message text and an
 * optional action button. parseColor turns the hex strings used for background and button colours
 * into Compose colours.
 */
package app.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.models.AssetKind
import app.models.FillType
import app.models.HorizontalAlignment
import app.theme.typography
import app.theme.label12
import app.theme.label20
import app.ui.common.ShuruImage
import app.ui.common.ShuruPrimaryButton
import app.ui.compose.SpacerHelper
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.android.zero.R
import com.android.zero.feed.data.models.dto.CommunicationCardAssetModel
import com.android.zero.feed.data.models.dto.CommunicationCardBackgroundModel
import com.android.zero.feed.data.models.dto.CommunicationCardContentModel
import com.android.zero.feed.data.models.dto.CommunicationCardModel

/**
 * Draws the card's illustration. A null asset, an unknown kind, or a null or empty value draws
 * nothing, so the caller's weighted content then takes the whole row.
 */
@Composable
fun AssetContainer(asset: CommunicationCardAssetModel?) {
    when (asset?.ty) {
        AssetKind.IMAGE -> {
            asset.value?.takeIf { it.isNotEmpty() }?.let {
                ShuruImage(
                    model = asset.value,
                    modifier = Modifier.width(134.dp),
                    contentDescription = "Card Image",
                    crossfade = true
                )
            }
        }

        AssetKind.LOTTIE -> {
            asset.value?.takeIf { it.isNotEmpty() }?.let {
                // The composition loads from the URL and stays null until it arrives, so the 134dp
                // slot is blank meanwhile; IterateForever loops it once shown.
                val composition by rememberLottieComposition(spec = LottieCompositionSpec.Url(it))
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.size(134.dp),
                    iterations = LottieConstants.IterateForever
                )
            }
        }

        else -> return
    }
}

@Composable
fun Branding(hideSpacer: Boolean = false) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ShuruImage(
            model = R.drawable.ic_launcher_round,
            modifier = 32.dp.let { Modifier.size(it) },
            contentDescription = "Logo",
            contentScale = ContentScale.Fit,
            crossfade = true
        )

        Text(
            text = stringResource(id = R.string.shuru_app),
            color = colorResource(id = R.color.primary_orange_600),
            fontWeight = FontWeight.SemiBold,
            style = typography.label20
        )
    }

    // The spacer is emitted after the Row rather than inside it, so in a Column such as
    // ContentContainer's it adds 8dp below the branding.
    if (!hideSpacer) {
        SpacerHelper(modifier = Modifier, hight = 8)
    }
}

@Composable
fun CommCard(modifier: Modifier = Modifier, card: CommunicationCardModel?) {
    // A null card emits nothing at all, not even the divider.
    card?.let {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Main Content based on background
            Container(
                bg = card.background,
                content = {
                    // Layout depending on asset position
                    if (card.assetOnLeft == true) {
                        // Only an explicit true puts the asset first; null or false falls to the
                        // else branch with the content on the left.
                        AssetContainer(card.asset)
                        // weight(1f) gives the text whatever width the asset leaves: on a 360dp
                        // row with a 134dp asset it gets 226dp, minus its own 16dp padding on each
                        // side.
                        ContentContainer(card.content, modifier = Modifier.weight(1f).fillMaxHeight(),)
                    } else {
                        ContentContainer(card.content, modifier = Modifier.weight(1f).fillMaxHeight(),)
                        AssetContainer(card.asset)
                    }

                },
            )

            // Divider
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(colorResource(id = R.color.gray_F1F1F1))
            )
        }
    }
}

/**
 * Wraps content in a row whose backdrop comes from bg. A null bg, or a type other than COLOR or
 * IMAGE, emits nothing, so the card's asset and text are not shown and only CommCard's divider
 * remains.
 */
@Composable
fun Container(bg: CommunicationCardBackgroundModel?, content: @Composable RowScope.() -> Unit) {
    when (bg?.ty) {
        FillType.COLOR -> {
            // A missing or empty value falls back to the white resource; a non-empty value that
            // parseColor cannot read throws instead of falling back.
            val color =
                bg.value
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { parseColor(it) }
                    ?: colorResource(id = R.color.white)

            // defaultMinSize keeps the row at least 132dp tall even when the text is short.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 132.dp)
                    .fillMaxHeight()
                    .background(color),
                verticalAlignment = Alignment.CenterVertically
            ) {
                content()
            }
        }

        FillType.IMAGE -> {
            // Box children are painted in declaration order, so the content row declared second is
            // drawn over the background image.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .defaultMinSize(minHeight = 132.dp)
                    .fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                // Background Image
                Row(
                    modifier = Modifier.matchParentSize(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The image's row uses matchParentSize, so the image takes the Box's size
                    // instead of setting it, and Crop fills that area by trimming any overflow.
                    ShuruImage(
                        model = bg.value,
                        contentDescription = "Card Background",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                        crossfade = true
                    )
                }

                // Content on top of background
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    content()
                }
            }
        }

        else -> return
    }
}

/**
 * Every field of model has a default, so a null model still yields the padded column with empty
 * text and the spacer.
 */
@Composable
fun ContentContainer(model: CommunicationCardContentModel?, modifier: Modifier = Modifier) {
    val appName = stringResource(id = R.string.shuru_app)
    val text =
        stringResource(id = R.string.welcome_to_app, appName).apply {

            val appNameStart = indexOf(appName)
            appName.length
        }

    val showActionButton = model?.showActionButton ?: false
    val actionButtonText = model?.actionButtonText ?: ""
    val actionButtonTextColor =
        model?.actionButtonTextColor?.takeIf { it.isNotEmpty() }
            ?.let { parseColor(it) }
            ?: colorResource(id = R.color.white)
    val actionButtonBgColor =
        model?.actionButtonBgColor?.takeIf { it.isNotEmpty() }
            ?.let { parseColor(it) }
            ?: colorResource(id = R.color.app_primary_color)
    val actionButtonUrl = model?.actionButtonUrl ?: ""
    // Only RIGHT changes layout: it aligns both the column's children and the text's lines to the
    // end, while any other value or null keeps them at the start.
    val isRightAlign = model?.textAlign == HorizontalAlignment.RIGHT

    Column(
        modifier = modifier
            .padding(16.dp),
        horizontalAlignment = if (isRightAlign) Alignment.End else Alignment.Start
    ) {
        if (model?.showLogo == true) {
            Branding()
        }

        Text(
            text = model?.text ?: "",
            color = colorResource(id = R.color.black),
            fontWeight = FontWeight.Medium,
            style = typography.label12,
            textAlign = if (model?.textAlign == HorizontalAlignment.RIGHT) TextAlign.End else TextAlign.Start
        )

        SpacerHelper(modifier = Modifier, hight = 8)

        if (showActionButton) {
                // Keyed on the URL, remember keeps the same click handler across recompositions
                // and builds a new one from LogNonEmptyAction only when the URL changes.
                val onActionButtonClick: () -> Unit = remember(actionButtonUrl) {
                    app.ui.cards.LogNonEmptyAction(actionButtonUrl)
                }
                // A 100dp corner radius exceeds half the height of a typical button, so the clip
                // gives it a pill shape.
                ShuruPrimaryButton(
                    modifier = Modifier
                        .clip(RoundedCornerShape(100.dp)),
                    onClick = onActionButtonClick,
                    color = actionButtonBgColor,
                    content = { Text(
                        text = actionButtonText,
                        color = actionButtonTextColor,
                    ) }
                )
        }
    }
}


/**
 * Accepts hex with or without a leading hash, so "FF5722" and "#FF5722" parse alike. The platform
 * parser also takes eight-digit alpha forms and throws IllegalArgumentException on anything it
 * cannot read.
 */
fun parseColor(colorString: String): Color {
    return Color(android.graphics.Color.parseColor(if (colorString.startsWith("#")) colorString else "#$colorString"))
}
