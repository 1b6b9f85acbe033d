/*
 * Draws the user's avatar at a fixed size, with a white border and a 4 dp shadow that share one
 * shape, and wraps it in a tap target that calls requireLoginForUserImage. For guests the bundled
 * dummy_profile_filled drawable replaces userImage, so userImage is never passed to avatar for
 * them.
 */
package app.evreno

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.share.clickableWithoutIndicator
import app.theme.LocalDimens
import app.models.CornerStyle
import app.ui.common.avatar
import app.ui.quotes.requireLoginForUserImage
import com.android.zero.R

@Composable
fun UserImageSection(
    userName: String,
    modifier: Modifier = Modifier,
    userImage: Any?,
    isGuest: Boolean
) {
    // Sizes come from the LocalDimens composition local, so they follow whatever dimens the
    // enclosing theme provides.
    val profileCornerRadius = LocalDimens.current.f
    val profileImageSize = LocalDimens.current.x
    val profileImageBorderWidth = LocalDimens.current.a
    
    // The subject is CornerStyle.CIRCLE, so the CIRCLE branch is taken and profileShape is
    // CircleShape, which the border and shadow below both use.
    val profileShape = when (CornerStyle.CIRCLE) {
        CornerStyle.CIRCLE -> CircleShape
        CornerStyle.ROUNDED -> RoundedCornerShape(profileCornerRadius)
    }
    
    // The handler sits on the wrapping Box, so a tap anywhere on the avatar calls
    // requireLoginForUserImage whatever isGuest is.
    Box(
        modifier = modifier.clickableWithoutIndicator { requireLoginForUserImage() }
    ) {
        // size gives equal width and height, and ContentScale.Crop fills that square while keeping
        // the image's aspect ratio.
        avatar(
            imageUrl = if (isGuest) R.drawable.dummy_profile_filled else userImage,
            name = userName,
            contentDescription = "User Image",
            modifier = Modifier
                .size(profileImageSize)
                .border(
                    width = profileImageBorderWidth,
                    color = colorResource(id = R.color.white),
                    shape = profileShape
                )
                .shadow(
                    elevation = 4.dp,
                    shape = profileShape
                ),
            contentScale = ContentScale.Crop
        )
    }
}
