/*
 * Draws a compact green rounded pill holding a white-tinted phone icon and a single-line label
 * from the help_them string. Tapping it calls onClick. Both parameters have defaults, so the
 * @Preview annotation can render it with no arguments. The caller's modifier is placed first in
 * the chain, so outside sizing and placement wrap the clipped background.
 */
package app.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.mediumTextStyle
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import com.android.zero.R

@Composable
@Preview
fun HelperButton(modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    val gradientColor = colorResource(R.color.color_4CAF50)
    val cornerRadius = 12f
    // Clipping before background and clickable keeps both the fill and the click ripple inside the
    // 12dp rounded corners.
    val filter = modifier.clip(RoundedCornerShape(cornerRadius.dp)).background(gradientColor, RoundedCornerShape(cornerRadius.dp))
    Row(
        modifier = filter.clickable {
            // Padding is applied after clickable, so the padded area around the icon and text is
            // part of the touch target.
            onClick.invoke()
        }.padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The tint forces the icon white whatever colours the drawable has, matching the white
        // label.
        Image(
            painter = painterResource(R.drawable.ic_phone_new),
            contentDescription = "",
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(Color.White)
        )

        // This 6dp gap is the only spacing between icon and label, because the row centres its
        // children without spacedBy.
        Spacer(modifier = Modifier.width(6.dp))

        // maxLines = 1 keeps the label on one line, so the pill's height stays fixed at the 4dp
        // vertical padding plus one text line.
        Text(
            text = stringResource(R.string.help_them),
            maxLines = 1,
            style = mediumTextStyle(14.sp, Color.White)
        )
    }
}
