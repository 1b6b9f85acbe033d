/*
 * Renders a market card as a centered column on a fixed background color. Each of title,
 * description, image, call-to-action and bottom text appears only when its field in
 * marketCardDataConfig.data is non-null. Each shown section brings its own spacer (12dp, or 16dp
 * for the image), so a missing field leaves no gap. The column always ends with an 18dp spacer.
 * The call-to-action passes its deep link to DeepLinkHandler, debounced to one accepted tap per
 * second.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.DeepLinkHandler
import app.theme.typography
import app.theme.label10
import app.theme.label12
import app.theme.label16
import app.ui.common.AppImage
import com.android.zero.R
import com.android.zero.customview.data.MarketCardDataConfig

/**
 * Market card UI.
 *
 * @param marketCardDataConfig Market card config.
 */
@Composable
fun MarketCardUi(marketCardDataConfig: MarketCardDataConfig) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.color_FFF7EA))
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        marketCardDataConfig.data.title?.let { text ->
            Spacer(
                modifier = Modifier
                    .height(12.dp)
            )
            Text(
                text = text,
                fontWeight = FontWeight.SemiBold,
                style = typography.label16
            )
        }
        // The description and the bottom text share the same grey color, normal weight and 10
        // label style.
        marketCardDataConfig.data.description?.let { text ->
            Spacer(
                modifier = Modifier
                    .height(12.dp)
            )
            Text(
                text = text,
                color = colorResource(id = R.color.icon_color_717171),
                fontWeight = FontWeight.Normal,
                style = typography.label10
            )
        }
        // Copied into a local so the null check below smart-casts it to non-null for AppImage.
        val img = marketCardDataConfig.data.image
        if (img != null) {
            Spacer(modifier = Modifier.height(16.dp))
            // Fills the width with at least 100dp of height, and Crop scales the image to cover
            // those bounds, trimming any overflow.
            AppImage(
                image = img,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 100.dp),
                contentScale = ContentScale.Crop
            )
        }

        // The remembered timestamp sits inside this let, so if ctaText turns null and back, the
        // slot is dropped and the debounce restarts from 0.
        marketCardDataConfig.data.ctaText?.let { ctaText ->
            Spacer(modifier = Modifier.height(12.dp))
            // Remembered, so the debounce timestamp survives recomposition
            var lastClickTime by remember { mutableStateOf(0L) }
            // Modifier order matters here. The outer 16dp padding insets the button, background
            // paints the rounded fill, and the inner padding spaces the text inside it. Clickable
            // is applied last, so it covers the area inside that inner padding.
            Text(
                text = ctaText,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .background(
                        color = colorResource(id = R.color.color_E14817),
                        shape = RoundedCornerShape(8.dp)
                    )
                    .padding(
                        horizontal = 18.dp,
                        vertical = 8.dp
                    )
                    .clickable {
                        val currentTime = System.currentTimeMillis()
                        // The first tap always passes, because the current epoch time is far more
                        // than 1000 ms past 0. A tap 400 ms after an accepted one gives 400 < 1000
                        // and is dropped.
                        if (currentTime - lastClickTime >= 1_000L) {
                            lastClickTime = currentTime
                            // The time is recorded before the deep link is handled, so a handler
                            // that throws still starts the one-second window.
                            DeepLinkHandler
                                .handleDeepLink(marketCardDataConfig.data.deepLink)
                        }
                    },
                color = colorResource(id = R.color.white),
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = typography.label12
            )
        }

        marketCardDataConfig.data.bottomText?.let { text ->
            Spacer(
                modifier = Modifier
                    .height(12.dp)
            )
            Text(
                text = text,
                color = colorResource(id = R.color.icon_color_717171),
                fontWeight = FontWeight.Normal,
                style = typography.label10
            )
        }
        Spacer(
            modifier = Modifier
                .height(18.dp)
        )
    }
}
