/*
 * Draws a shareable pin card inside a column. A dark, padded box holds a cropped background image.
 * Over the image, a centred column splits the height between the branding and the pin view. The
 * pin view is an Android view made by ProfilePinViewFactory, which receives the share URL, share
 * data, pin, cardsState and pinIndex, so recording the view happens inside that factory.
 */
package app.ui.compose

import app.ui.common.AppImage
import android.view.ViewGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel

/**
 * Share card made of a background image, the branding and a PinPictureShareable. The view is
 * recorded into cardsState at pinIndex once it is created.
 */
internal class PinShareCardContent(
    private val shareUrl: String,
    private val shareData: Any?,
    private val pin: ProfilePinModel,
    private val cardsState: MutableState<List<PinPictureShareable?>>,
    private val pinIndex: Int
) {
    /**
     * Because of fillMaxSize, the outer box takes all the space the calling column gives it.
     */
    @Composable
    fun invoke(scope: ColumnScope) {
        // Box stacks its children in order, so the image drawn first sits behind the Column. This
        // padding and the Column's own 16dp padding place the content 32dp in from the outer edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.color_222B32))
                .padding(16.dp)
        ) {

            // Background image behind the card content.
            AppImage(
                image = "https://media.example/input/1688719021977.webp",
                modifier = Modifier.fillMaxSize(),
                contentDescription = "Card Background",
                contentScale = ContentScale.Crop,
                crossfade = true
            )

            // Card content
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                // This box has weight 1f and the pin column below has none, so the pin column is
                // measured first and the branding is centred in whatever height is left.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.Center
                ) {
                    PinBranding()
                }

                // This column only fills the width. Its height comes from the pin view and the
                // spacer, and it sits below the branding box.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The factory runs only when the view is first created, so it sees the values
                    // held at that time and is not re-run on recomposition.
                    AndroidView(
                        modifier = Modifier.wrapContentWidth(),
                        factory = ProfilePinViewFactory(shareUrl, shareData, pin, cardsState, pinIndex)
                    )
                    // With fill = false the spacer is not stretched to its full weighted share, so
                    // it can take less room than the weight would give.
                    Spacer(modifier = Modifier.weight(1f, fill = false))
                }
            }
        }
    }
}
