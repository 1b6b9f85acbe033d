/*
 * Shows an image through Coil's subcomposing loader, using the shared CommonUtils.config loader,
 * and picks what to draw from the painter's state. It draws the placeholder when empty. While
 * loading it draws a gray retry box or the placeholder. On error it draws the placeholder with a
 * shimmering box, and on success the loaded image. In inspection mode nothing is loaded, and the
 * placeholder resource or a default logo is drawn instead. A remembered counter sent as a request
 * parameter lets a tap on the retry box build a request that differs from the last one, so loading
 * starts again.
 */
package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.AsyncImagePainter
import coil.request.ImageRequest
import coil.transform.Transformation
import app.share.CommonUtils
import app.share.shimmerEffect
import app.share.clickableWithoutIndicator
import com.android.zero.R

@Composable
fun ShuruImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String = "",
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    transformations: List<Transformation> = emptyList(),
    hideErrorBox: Boolean? = false,
    loadingBackground: Boolean? = false,
    placeholderRes: Int? = null,
    crossfade: Boolean = false,
) {

    // In inspection mode no request is made, and the preview image is always cropped whatever
    // contentScale was passed.
    val isPreview = LocalInspectionMode.current

    if (isPreview) {
        Image(
            painter = painterResource(placeholderRes ?: R.drawable.ic_logo_rounded_silhouette),
            contentDescription = "contentDescription",
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
        return
    }

    // retryHash starts at 0 and only rises through the retry box's tap handler. Passing it as a
    // request parameter means each tap yields an unequal ImageRequest and a fresh load. Because
    // memoryCacheKey is null, the counter is kept out of the memory cache key, so a cached result
    // for the same data can still be returned.
    var retryHash  by remember { mutableStateOf(0) }
    SubcomposeAsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(model)
            .allowHardware(false)
            .crossfade(crossfade)
            .setParameter("retry", retryHash, memoryCacheKey = null)
            .apply {
                // Transformations are set only when the list has entries, so an empty list leaves
                // the builder's default in place.
                if (transformations.isNotEmpty()) {
                    transformations(transformations)
                }
            }
            .build(),
        contentDescription = contentDescription,
        imageLoader = CommonUtils.config,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
        content = {
            when (painter.state) {
                // The Empty state draws nothing at all unless placeholderRes is given.
                AsyncImagePainter.State.Empty -> {
                    if (placeholderRes != null) Placeholder(placeholderRes)
                }

                is AsyncImagePainter.State.Loading -> {
                    // loadingBackground is nullable, and only an explicit true shows the gray box,
                    // so null acts like false. The box fills the image area and increments
                    // retryHash on tap. The 32 dp gray-tinted retry icon inside it is a nested
                    // ShuruImage that loads the drawable with all defaults.
                    if (loadingBackground == true) {
                        Box(
                            modifier = Modifier.fillMaxSize().background(Color.LightGray)
                                .clickableWithoutIndicator { retryHash++ },
                            contentAlignment = Alignment.Center
                        ) {
                            ShuruImage(
                                model = R.drawable.ic_retry_button,
                                modifier = Modifier.size(32.dp),
                                colorFilter = ColorFilter.tint(Color.Gray)
                            )
                        }
                    } else if (placeholderRes != null) {
                        Placeholder(placeholderRes)
                    }
                }

                is AsyncImagePainter.State.Error -> {
                    if (placeholderRes != null) Placeholder(placeholderRes)
                    // Only an explicit true hides the shimmer box, so null and false both show it.
                    // It is drawn after the placeholder and therefore on top of it.
                    if (hideErrorBox != true) {
                        Box(modifier = Modifier.fillMaxSize().shimmerEffect())
                    }
                }

                is AsyncImagePainter.State.Success -> {
                    // Draws the loaded painter using the modifier, contentScale and colorFilter
                    // given to SubcomposeAsyncImage.
                    SubcomposeAsyncImageContent()
                }

                else -> {
                }
            }
        }
    )
}


/**
 * Fills its parent with the drawable at default image scaling and takes no modifier or scale from
 * the caller.
 */
@Composable
fun Placeholder(resId: Int) {
    androidx.compose.foundation.Image(
        painter = painterResource(resId), contentDescription = "Placeholder",
        modifier = Modifier.fillMaxSize()
    )
}
