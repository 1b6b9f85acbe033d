package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.share.CommonUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest

/**
 * Draws any image the app hands it: a vector icon directly, and everything else (URL, file, drawable
 * id) through the app's shared Coil image loader. While loading, the placeholder drawable shows if
 * given, otherwise a light grey box when showPlaceholder is set; an image that fails shows the same. Without either, a
 * loading or failed image takes no room (Coil would give a painter without a size all the room it is offered).
 */
@Composable
fun AppImage(
    image: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    crossfade: Boolean = false,
    placeholderRes: Int? = null,
    showPlaceholder: Boolean = false,
) {
    if (image is ImageVector) {
        Image(
            imageVector = image,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
            colorFilter = colorFilter
        )
        return
    }
    val placeholder = when {
        placeholderRes != null -> painterResource(placeholderRes)
        showPlaceholder -> ColorPainter(Color.LightGray)
        else -> NoImage
    }
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(image)
            .crossfade(crossfade)
            .build(),
        contentDescription = contentDescription,
        imageLoader = CommonUtils.config,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

/** No image: draws nothing, one pixel wide and no height, so that a fitted image has no height either. */
private object NoImage : Painter() {
    override val intrinsicSize = Size(1f, 0f)

    override fun DrawScope.onDraw() {}
}
