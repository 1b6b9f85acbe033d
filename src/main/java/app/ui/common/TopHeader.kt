/*
 * Draws a full-width header row with a round, tappable back arrow followed by an optional title.
 * The row's modifiers are applied in order: background, then a bottom border of width Sizes.xs,
 * then padding on the top, end and bottom only, so the arrow sits flush against the start edge.
 * Tapping the arrow runs onBackClick when one is given. With a null callback the arrow still shows
 * and ripples but does nothing.
 */
package app.ui.common

import app.theme.label16
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import app.share.bottomBorder
import app.theme.typography
import app.theme.Sizes
import app.theme.Spacing
import com.android.zero.R

/**
 * The title defaults to an empty string, not null, so the title box is laid out unless null is
 * passed explicitly. textColor's default is read from the app's color resources during
 * composition.
 */
@Composable
fun TopHeader(
    title: String? = "",
    onBackClick: (() -> Unit)? = null,
    backgroundColor: Color = Color.White,
    textColor: Color = colorResource(R.color.app_primary_color),
    iconColor: Color = Color.Black,
    borderColor: Color = Color.LightGray,
    rippleColor: Color = Color.LightGray,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .bottomBorder(color = borderColor, strokeWidth = Sizes.xs)
            .padding(
                top= Spacing.small,
                end= Spacing.medium,
                bottom= Spacing.small,
            ),

            horizontalArrangement = Arrangement.Start
    ) {
        // RoundedCornerShape(100) means 100 percent corners, which turns the square Sizes.large
        // box into a circle. Clip is applied before clickable so the bounded ripple stays inside
        // that circle. The interaction source is remembered so it survives recomposition.
        Box(
            Modifier
                .size(Sizes.large)
                .clip(RoundedCornerShape(100))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(
                        bounded = true,
                        color = rippleColor
                    ),
                    onClick = { onBackClick?.invoke() }
                ),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = Icons.Rounded.ArrowBack,
                contentDescription = "Back Arrow",
                tint = iconColor
            )
        }

        // Only a null title removes this box. The minimum height of Sizes.large matches the arrow
        // box, so CenterStart lines the text up vertically with the arrow.
        title?.let {
            Box(
                modifier = Modifier.heightIn(min = Sizes.large),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = title,
                    color = textColor,
                    fontWeight = FontWeight.SemiBold,
                    style = typography.label16
                )
            }
        }
    }
}
