/*
 * Draws two small stateless controls: a circular radio indicator and a toggle switch whose thumb
 * slides with a spring. Neither keeps its own checked state. The caller passes checked in, and for
 * the switch it receives the flipped value through onCheckedChange and must pass it back for the
 * thumb to move. Default colors come from app resources, and the switch picks its defaults from
 * checked.
 */
package app.ui.compose

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.android.zero.R

@Composable
@Preview
fun CustomRadioButton(
    diameter: Int = 20,
    diameterEmpty: Int = 1,
    checked: Boolean = true,
    selectedColor: Color = colorResource(id = R.color.app_primary_color),
    unselectedColor: Color = colorResource(id = R.color.grey_333333),
) {
    // The outer box fixes the footprint at diameter dp so the ring and the dot below center on the
    // same point.
    Box(
        modifier = Modifier.size(diameter.dp),
    ) {
        // Outline ring: the border width is diameterEmpty and its color follows checked, while the
        // transparent fill leaves the inside open.
        Box(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .size(diameter.dp)
                .clip(shape = CircleShape)
                .border(
                    width = diameterEmpty.dp,
                    color = if (checked) selectedColor else unselectedColor,
                    shape = CircleShape
                )
                .background(
                    color = Color.Transparent
                )
        )
        if (checked) {
            // Inner dot is 8dp smaller than the ring; with the default 20 it is 12dp, leaving a
            // 4dp margin on each side inside the 1dp border.
            Box(
                modifier = Modifier
                    .size((diameter - 8).dp)
                    .clip(
                        shape = CircleShape
                    )
                    .align(alignment = Alignment.Center)
                    .background(
                        color = selectedColor,
                        shape = CircleShape
                    )
            )
        }
    }
}

@Composable
fun CustomSwitch(
    checked: Boolean = true,
    onCheckedChange: (Boolean) -> Unit = NoopBooleanHandler,
    trackColor: Color = if (checked) colorResource(id = R.color.color_A0C2FA) else Color.LightGray,
    thumbColor: Color = if (checked) colorResource(id = R.color.color_1D73E9) else Color.Gray
) {
    // Thumb travel is the 26dp box width minus the 16dp thumb, so 10dp puts the thumb flush right
    // when checked.
    var thumbPosition = if (checked) 10.dp else 0.dp
    // A damping ratio of 0.5 lets the thumb overshoot and bounce before settling, and reading
    // value recomposes on each animation frame.
    thumbPosition = animateDpAsState(
        targetValue = thumbPosition,
        animationSpec = spring(
            dampingRatio = 0.5f,
            stiffness = 200f
        ), label = ""
    ).value
    // The click reports the inverse of the checked value it was given, so a caller that ignores
    // the callback leaves the switch unchanged.
    Box(
        modifier = Modifier
            .width(26.dp)
            .height(16.dp)
            .clip(CircleShape)
            .background(Color.Transparent)
            .clickable { onCheckedChange(!checked) }) {
        // The 10dp track is centered in the 16dp box, so the thumb overhangs it by 3dp above and
        // below.
        Box(
            modifier = Modifier
                .height(10.dp)
                .fillMaxWidth()
                .clip(shape = CircleShape)
                .background(color = trackColor)
                .align(Alignment.Center)
        )
        Box(
            modifier = Modifier
                .size(16.dp)
                .offset(x = thumbPosition)
                .clip(shape = androidx.compose.foundation.shape.CircleShape)
                .background(color = thumbColor)
        )
    }
}
