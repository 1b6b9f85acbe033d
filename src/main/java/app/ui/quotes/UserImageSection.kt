/*
 * Shows a user's avatar in a circular, white-bordered, shadowed frame, inside a box that reacts to
 * taps without a visual indicator. The image source, fallback drawable and name go straight to
 * avatar. showDummy replaces the fallback with a fixed profile drawable.
 */
package app.ui.quotes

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
import app.models.CornerStyle
import app.share.clickableWithoutIndicator
import app.theme.Dimens
import app.ui.common.avatar
import com.android.zero.R

@Composable
fun UserImageSection(
    imageUrl: Any?,
    modifier: Modifier = Modifier,
    placeholder: Int? = null,
    showDummy: Boolean,
    userName: String? = null
) {

    // The corner style is set here rather than passed in, so every caller gets a circle.
    val cornerStyle = CornerStyle.CIRCLE
    val shape = when (cornerStyle) {
        CornerStyle.ROUNDED -> RoundedCornerShape(Dimens.cornerRadius)
        CornerStyle.CIRCLE -> CircleShape
    }
    Box(
        modifier
            .clickableWithoutIndicator {
                // Each tap only calls requireLoginForUserImage; no other click handling happens
                // here.
                requireLoginForUserImage()
            }
    ) {
        // The border and shadow share one shape so both follow the same outline. When showDummy is
        // true, placeholder is ignored. For example, showDummy=true with placeholder=null still
        // gets the dummy profile drawable.
        avatar(
            modifier = Modifier
                .size(Dimens.avatarSize)
                .border(
                    width = Dimens.spacing,
                    color = colorResource(R.color.white),
                    shape = shape
                )
                .shadow(elevation = 4.dp, shape = shape),

            placeholderImageResID = if(showDummy) R.drawable.dummy_profile_filled else placeholder,
            imageUrl = imageUrl,
            name = userName,
            contentDescription = "User Image",
            contentScale = ContentScale.Crop
        )
    }
}
