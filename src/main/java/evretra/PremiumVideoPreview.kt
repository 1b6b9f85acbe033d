/*
 * Composable that shows a square video preview: a black column holds the media image with a user
 * image below it, and a translucent layer with a centred play icon covers both. The overlay has
 * zIndex 2 and the column has zIndex 1, so the overlay is drawn on top and gets taps anywhere on
 * the square. A tap calls onPlayClick; if that is null, nothing happens.
 */
package evretra

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.zIndex
import app.share.clickableWithoutIndicator
import app.theme.Dimens
import app.ui.common.AppImage
import com.android.zero.R

@Composable
fun PremiumVideoPreview(
    image: Any?,
    user: Any?,
    crop: Boolean,
    onPlayClick: (() -> Unit)? = null,
) {
    // The outer box is square: it takes the full width, and aspectRatio(1f) makes its height equal
    // to that width.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
    ) {
        // Translucent overlay with the play button, drawn above the media
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(Color(0x59000000))
                .zIndex(2f)
                .clickableWithoutIndicator { onPlayClick?.invoke() },
            contentAlignment = Alignment.Center
        ) {
            AppImage(
                image = R.drawable.play_icon_purpple,
                modifier = Modifier
                    .size(Dimens.playIconSize)
                    .clip(CircleShape)
            )
        }

        Column(
            modifier = Modifier
                .zIndex(1f)
                .matchParentSize()
                .background(Color.Black),
            verticalArrangement = Arrangement.Center
        ) {
            // With crop, weight gives the image whatever height the user image leaves free, and
            // the image is cropped to fill it. Without crop, the image keeps its measured height
            // and fits inside. The column centres both images vertically.
            AppImage(
                image = image ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .run { if (crop) weight(1f) else this }
                    .background(Color.Black),
                contentDescription = "Image",
                contentScale = if (crop) ContentScale.Crop else ContentScale.Fit
            )
            AppImage(
                image = user ?: "",
                modifier = Modifier
                    .fillMaxWidth(),
                contentDescription = "User Image",
                contentScale = ContentScale.Fit
            )
        }
    }
}
