package app.ui.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp
import app.ui.common.NetworkImage
import app.ui.common.avatar
import com.android.zero.feed.data.models.dto.ProfilePinModel

/**
 * Hosts the avatar, pin badge and frame as a classic View, so it can be rendered outside a Compose
 * hierarchy.
 */
class PinPictureShareable @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val userName: String = "",
    val userImage: Any?,
    val selectedPin: ProfilePinModel
) : AbstractComposeView(context, attrs, defStyle) {

    @Composable
    override fun Content() {
        // Box children paint in declaration order, so later ones draw over earlier ones.
        Box(modifier = Modifier.wrapContentWidth()) {
            // A 240dp corner radius on a 240dp avatar is more than half its side, so the border is
            // a full circle.
            avatar(
                modifier = Modifier
                    .border(
                        3.dp,
                        Color.White,
                        RoundedCornerShape(240.dp),
                    ),
                size = 240.dp,
                image = userImage,
                name = userName,
                contentDescription = "Avatar of user: $userName"
            )
            // Offsets move the 80dp badge 39dp left and 20dp up from the bottom-right corner, onto
            // the large circle.
            avatar(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .offset(-39.dp, -20.dp),
                size = 80.dp,
                image = selectedPin.imageUrl,
                name = "Logo of ${selectedPin.displayLabel}",
                contentDescription = "Logo of ${selectedPin.displayLabel}",
            )

            // Frame image drawn on top of the avatar and the pin logo
            NetworkImage(
                mediaPath = "https://media.example/input/1687774908697.webp",
                customModifier = Modifier.size(240.dp),
                contentDescription = "Frame",
                crossfade = true
            )
        }
    }
}
