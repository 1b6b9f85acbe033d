/*
 * Composable that shows one image across the full available width, with its height following the
 * image's proportions.
 */
package evretra

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.ui.common.AppImage

@Composable
fun PremiumImagePreview(
    image: Any?,
) {
    // A null image is swapped for an empty string, so AppImage always gets a non-null source.
    AppImage(
        modifier = Modifier
            .fillMaxWidth(),
        image = image ?: "",
        contentDescription = "Image",
        contentScale = ContentScale.FillWidth
    )
}
