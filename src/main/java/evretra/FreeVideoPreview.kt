/*
 * Draws a square video preview tile, with the given image on black under a translucent dark layer
 * that holds a centred play icon and passes taps to the optional callback.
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
import app.ui.common.ShuruImage
import com.android.zero.R

@Composable
fun FreeVideoPreview(image: Any?,cropImage : Boolean,onClick: (() -> Unit)? = null) {

    // An aspect ratio of 1 makes the height equal the full width, so the tile is always square.
    Box(modifier = Modifier.fillMaxWidth().aspectRatio(1f)) {

        // A zIndex of 2 keeps this overlay above the image column (zIndex 1). Because it fills the
        // whole tile, it takes taps anywhere; with a null onClick a tap does nothing.
        Box(modifier = Modifier.matchParentSize().background(Color(0x59000000)).zIndex(2f).clickableWithoutIndicator{
            onClick?.invoke()
        }, contentAlignment = Alignment.Center) {
            ShuruImage(
                model = R.drawable.play_icon_purpple,
                modifier = Modifier.size(Dimens.playIconSize).clip(CircleShape)
            )
        }

        Column(
            modifier = Modifier
                .zIndex(1f)
                .matchParentSize()
                .background(Color.Black),
            verticalArrangement = Arrangement.Center
        ) {
            // A null image becomes an empty-string model. When cropImage is true, weight stretches
            // the image to the column height and Crop fills the square; otherwise Fit shows the
            // whole image, centred on black.
            ShuruImage(model = image ?: "",modifier = Modifier.fillMaxWidth().then(if (cropImage)Modifier.weight(1f) else Modifier).background(Color.Black),
                contentDescription  = "Image",contentScale = if (cropImage) ContentScale.Crop else ContentScale.Fit)
        }
    }
}
