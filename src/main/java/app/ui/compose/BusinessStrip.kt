/*
 * Renders a white, elevated card that promotes a business upgrade: an icon, a title and a
 * description on the left, with an arrow button and a close button on the right. Text comes from
 * the BusinessStripConfig, with fixed English text shown when a field is null. Both buttons report
 * through a single callback: the arrow passes true and the close button passes false. The caller
 * decides what each value means, such as opening the upgrade flow or hiding the strip.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.label14
import app.theme.label9
import app.theme.typography
import app.share.clickableWithDebounce
import app.ui.common.AppImage
import com.android.zero.R
import com.android.zero.models.BusinessStripConfig

/**
 * onClick defaults to a no-op, so a caller that leaves it out gets a strip whose buttons do
 * nothing. The Boolean is the only way to tell which of the two buttons was tapped.
 */
@Composable
fun BusinessStrip(
    businessConfig: BusinessStripConfig,
    onClick: (Boolean) -> Unit = {}
) {
    // The outer padding is asymmetric (14dp start, 8dp end, 1dp top, 10dp bottom), so spacing
    // between stacked strips comes from the bottom padding alone.
    Card(
        modifier = Modifier
            .padding(start = 14.dp, top = 1.dp, end = 8.dp, bottom = 10.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the width the two buttons leave free, so long
            // titles or descriptions wrap instead of pushing the buttons off screen.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The 15dp icon is sized to sit in line with the 14-size title label.
                    AppImage(
                        image = businessConfig.icon,
                        modifier = Modifier
                            .size(15.dp),
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // A null title or description falls back to the hard-coded text rather than to
                    // a string resource, so the fallback is not localized.
                    Text(
                        text = businessConfig.title ?: "Grow your business",
                        color = Color.Black,
                        fontWeight = FontWeight.Bold,
                        style = typography.label14
                    )
                }
                Text(
                    text = businessConfig.description ?: "Become famous in your city by adding Acme Pro Badge",
                    color = colorResource(id = R.color.icon_color_717171),
                    fontWeight = FontWeight.Medium,
                    style = typography.label9
                )
            }
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // background comes before clip, so the fill is drawn as a 10dp rounded rectangle,
                // while the clip applies only to later modifiers. The 68x40dp box becomes a pill
                // shape, which bounds the click ripple and content.
                Box(
                    modifier = Modifier
                        .size(width = 68.dp, height = 40.dp)
                        .background(
                            colorResource(id = R.color.color_003540),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .clip(CircleShape)
                        // repeated taps within the debounce window are ignored
                        .clickableWithDebounce { onClick(true) },
                    contentAlignment = Alignment.TopStart
                ) {
                    // align(Alignment.Center) overrides the box's TopStart contentAlignment for
                    // this icon.
                    Icon(
                        modifier = Modifier
                            .size(24.dp)
                            .align(Alignment.Center),
                        imageVector = Icons.Default.KeyboardArrowRight,
                        contentDescription = null,
                        tint = Color.White
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // padding is applied after clickableWithDebounce, so the whole 24dp circle is
                // tappable, while the icon is inset to the remaining 16dp.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(colorResource(id = R.color.color_F3F4F8), shape = CircleShape)
                        .clip(CircleShape)
                        .clickableWithDebounce { onClick(false) }
                        .padding(4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        modifier = Modifier
                            .align(Alignment.Center),
                        imageVector = Icons.Default.Clear,
                        contentDescription = null,
                        tint = colorResource(id = R.color.black)
                    )
                }
            }
        }
    }
}
