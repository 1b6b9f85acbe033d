/*
 * Draws circular avatars in Compose and a user's name row with badges. `avatar` layers a randomly
 * colored circle, the initials and an optional image on top. `userAvatar` feeds a `User`'s fields
 * into `avatar` and, by default, opens that user's profile deep link on click. `userDetail` works
 * on its own and lays out the name followed by 16dp badge images. Each `avatar` keeps its random
 * background through `remember`, so the color holds across recompositions but usually differs
 * between avatars.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlin.random.Random

import androidx.core.math.MathUtils.clamp
import app.permission.DeepLinkHandler
import app.share.getInitials
import app.theme.regularTextStyle
import app.theme.semiboldTextStyle
import com.android.zero.R
import com.android.zero.feed.data.models.User

@Composable
fun avatar(
    modifier: Modifier = Modifier,
    imageModifier: Modifier = Modifier,
    backgroundModifier: Modifier = Modifier,
    size: Dp = 24.dp,
    imageUrl: Any? = null,
    name: String? = null,
    contentDescription: String? = "",
    contentScale: ContentScale = ContentScale.Crop,
    onClick: (() -> Unit)? = null,
    placeholderImageResID: Int? = null
) {
    // Random hue with fixed saturation and lightness, converted from HSL to an ARGB color
    val dynamicBackground = remember {
        try {
            // `nextFloat` returns a value in [0, 1), so the hue falls in 0..359.
            val hue = (360f * Random.nextFloat()).toInt() % 360
            // Saturation and lightness are both fixed at 0.7.
            val saturation = clamp(70, 0, 100) / 100f
            val lightness = clamp(70, 0, 100) / 100f

            // This is the standard HSL conversion. With lightness 0.7, the chroma is (1 - 0.4) *
            // 0.7 = 0.42. For hue 90, x = 0.42 * (1 - |1.5 - 1|) = 0.21, and m = 0.7 - 0.21 =
            // 0.49.
            val c = (1f - abs(2f * lightness - 1f)) * saturation
            val x = c * (1f - abs(((hue / 60f) % 2f) - 1f))
            val m = lightness - c / 2f

            // The hue is split into six 60-degree sectors. For example, hue 90 falls in sector 1,
            // giving (0.21, 0.42, 0). Adding m gives roughly (0.70, 0.91, 0.49), which is about
            // RGB (178, 232, 124).
            val (r, g, b) = when ((hue / 60f).toInt()) {
                0 -> Triple(c, x, 0f)
                1 -> Triple(x, c, 0f)
                2 -> Triple(0f, c, x)
                3 -> Triple(0f, x, c)
                4 -> Triple(x, 0f, c)
                5 -> Triple(c, 0f, x)
                else -> Triple(0f, 0f, 0f)
            }

            val rFinal = (r + m)
            val gFinal = (g + m)
            val bFinal = (b + m)

            // The color is packed as ARGB with full alpha (255) in the top byte and each channel
            // scaled to 0..255.
            Color(
                ((1f * 255).toInt() shl 24) or
                    ((rFinal * 255).toInt() shl 16) or
                    ((gFinal * 255).toInt() shl 8) or
                    (bFinal * 255).toInt()
            )
        } catch (e: Exception) {
            // If any step of the computation throws, a neutral gray is used instead.
            Color.LightGray
        }
    }

    // When no name is given, the fallback text "SU" is shown.
    val initials = remember { if (name.isNullOrEmpty()) "SU" else getInitials(name) }

    // The circle is only clickable when a handler is supplied. Because `clip` comes before
    // `then(clickable)`, the wide ripple is cut to the circle.
    val clickableModifier = if (onClick != null) {
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(bounded = true, radius = 1000.dp, color = Color.LightGray),
            onClick = onClick
        )
    } else Modifier

    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(dynamicBackground)
            .then(clickableModifier)
    ) {
        // `backgroundModifier` lets callers style the layer that holds the initials. That layer
        // fills the whole circle.
        Box(
            modifier = backgroundModifier
                .fillMaxWidth()
                .fillMaxHeight()
                .align(Alignment.Center),
            contentAlignment = Alignment.Center
        ) {
            // This skips drawing text when `getInitials` returns an empty string.
            initials?.takeIf { it.isNotEmpty() }?.let { words ->
                Text(
                    text = words,
                    modifier = Modifier.align(Alignment.TopCenter),
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = regularTextStyle()
                )
            }
        }
        // The image comes after the initials box, so it is drawn over them once it appears.
        if (imageUrl != null) {
            val modifier = imageModifier
                .fillMaxWidth()
                .fillMaxHeight()
                .align(Alignment.Center)
            // `placeholderImageResID` is passed through as the placeholder while the image loads.
            AppImage(
                image = imageUrl,
                contentDescription = contentDescription,
                contentScale = contentScale,
                modifier = modifier,
                placeholderRes = placeholderImageResID,
            )
        }
    }
}

/**
 * By default, a click goes to "/profile/" followed by the user's id. Callers can replace this
 * handler.
 */
@Composable
fun userAvatar(
    user: User,
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    onAvatarClick: () -> Unit = {
        DeepLinkHandler.handleDeepLink("/profile/${user.userId}")
    }
) {
    avatar(
        modifier = modifier,
        size = size,
        imageUrl = user.imageUrl,
        name = user.name,
        contentDescription = user.name,
        contentScale = ContentScale.Crop,
        onClick = onAvatarClick
    )
}

@Composable
fun userDetail(
    user: User,
    fontSize: TextUnit = 12.sp,
    fontColor: Color = Color.Black
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null name shows as empty text.
        Text(
            text = user.name ?: "",
            color = fontColor,
            style = semiboldTextStyle(fontSize = fontSize, letterSpacing = 0.015.sp)
        )
        // The verified tick is preceded by a 4dp gap.
        if (user.isVerified()) {
            Spacer(modifier = Modifier.size(4.dp))
            AppImage(
                image = R.drawable.blue_tick,
                contentDescription = "Verified",
                modifier = Modifier.size(16.dp),
            )
        }
        // Each assigned support icon gets its own 4dp gap and 16dp image, in list order.
        for (icon in user.getAssignedSupportsIcons()) {
            Spacer(modifier = Modifier.size(4.dp))
            AppImage(
                image = icon,
                contentDescription = "Support Icon",
                modifier = Modifier.size(16.dp),
            )
        }
    }
}
