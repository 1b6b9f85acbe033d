/*
 * A composable that draws a branding block: a row holding a tinted logo beside a bold name string,
 * with a bold tagline centred underneath. Every element takes its color from imageColor, so
 * callers recolor the whole block with one argument. The default is the white color resource,
 * resolved during composition.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.label10
import app.theme.label24
import app.theme.typography
import com.android.zero.R

/**
 * modifier is applied only to the outer Column; the inner Row and both texts ignore it.
 */
@Composable
fun PinBranding(
    imageColor: Color = colorResource(R.color.white),
    modifier: Modifier = Modifier
) {
    // The children are stacked from the top and each one is centred horizontally within the
    // Column's width.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Logo and Brand Name
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // ColorFilter.tint paints the whole drawable in imageColor, replacing its own colors,
            // at a fixed 26 dp square. The content description is a literal string, not a string
            // resource.
            Image(
                painter = painterResource(R.drawable.ic_shuru_mini_logo_24),
                contentDescription = "Acme Mini Logo",
                modifier = Modifier.size(26.dp),
                colorFilter = ColorFilter.tint(imageColor)
            )

            // The name text comes from R.string.share_close_app in the label24 style, matched to
            // the logo's color.
            Text(
                text = stringResource(id = R.string.share_close_app),
                fontWeight = FontWeight.Bold,
                style = typography.label24,
                color = imageColor,
            )

        }
        // The Spacer reserves 8 dp, but the tagline below is drawn 8 dp higher. The visible gap is
        // therefore 0 dp, while the Column still measures those 8 dp at its bottom. The x offset
        // of 4 dp nudges the tagline right without changing the layout size.
        Spacer(modifier = Modifier.height(8.dp))
        // Tagline
        Text(
            text = stringResource(id = R.string.app_tagline),
            modifier = Modifier
                .offset(x = 4.dp, y = (-8).dp),
            fontWeight = FontWeight.Bold,
            style = typography.label10,
            color = imageColor,
        )
    }
}
