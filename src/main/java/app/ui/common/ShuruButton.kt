/*
 * Draws a rounded, tinted row that centers caller-supplied content and responds to taps with a
 * light-gray ripple.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * When shape is null the background falls back to an 8dp rounded rectangle; the caller's modifier
 * is applied first, so its size and placement come before the minimum height, background and
 * padding added here.
 */
@Composable
fun ShuruButton(onClick: () -> Unit, modifier: Modifier = Modifier, color: Color = Color.White, shape: RoundedCornerShape? = null, children: @Composable () -> Unit) {
    // Because padding precedes clickable, taps and the ripple cover only the area inside the 8dp
    // padding; the bounded ripple's large radius is clipped to that area.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = ButtonDefaults.MinHeight)
            .background(color, shape = shape ?: RoundedCornerShape(8.dp))
            .padding(8.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(
                    bounded = true,
                    radius = 1000.dp,
                    color = Color.LightGray
                ),
                onClick = { onClick() }
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Children are placed side by side, centered horizontally and vertically.
        children()
    }
}
