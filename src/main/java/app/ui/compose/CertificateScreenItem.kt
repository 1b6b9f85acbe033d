/*
 * Builds the content of a lazy list item for a completed challenge day. It shows a red header with
 * a title and a close button, then an area where a place image overlaps the band drawn by
 * HalfCircleCanvas. Below come texts with the day badge and the challenge name, an embedded
 * Android view and two closing hints. The day, challenge name, close callback and a nullable
 * CertificateDownloadable state are fixed at construction. Content reads them, so it must be
 * called from a LazyItemScope, such as inside a LazyColumn item.
 */
package app.ui.compose

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment.Companion.BottomCenter
import androidx.compose.ui.Alignment.Companion.TopEnd
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.typography
import app.theme.label10
import app.theme.label12
import app.theme.label16
import app.theme.label24
import app.ui.common.ResourceImage
import certificate.CertificateDownloadable
import com.android.zero.R

/**
 * Holds the values one certificate item renders; webViewState is only handed on to
 * ContextViewFactory and is never read or written here.
 */
internal class CertificateScreenItem(
    private val day: Int,
    private val challenge: String,
    private val onClose: () -> Unit,
    private val webViewState: MutableState<CertificateDownloadable?>
) {

    @Composable
    fun LazyItemScope.Content() = with(this) {

        // Fixed 75dp header with a solid red background; the title is anchored to its bottom edge
        // and the close icon to its top-end corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(75.dp)
                .background(Color(0xFFA20000))
        ) {

            Text(
                text = stringResource(id = R.string.congratulations),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(BottomCenter),
                color = Color.White,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
                style = typography.label24,
            )

            // Modifier order matters here. The outer padding places the icon, and size(24dp)
            // includes the inner 6dp padding, so the glyph gets 24 - 2×6 = 12dp. The shadow is
            // clipped to a circle before the white circle is painted, and clickable comes after
            // the inner padding, so only that inner 12dp area takes taps.
            Icon(
                painter = painterResource(id = R.drawable.ic_cross),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 12.dp, end = 18.dp)
                    .align(TopEnd)
                    .size(24.dp)
                    .shadow(4.dp, shape = CircleShape, clip = true)
                    .background(
                        colorResource(id = R.color.white), shape = CircleShape
                    )
                    .padding(6.dp)
                    .clickable(onClick = onClose.throttleClick())
            )
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()

        ) {

            // The Box takes the size of its largest child: the canvas is 75dp and the image 148dp,
            // so the Box is 148dp tall. The canvas stays at the top and is drawn first, and the
            // bottom-aligned image spans the full height over it.
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(75.dp),
                onDraw = HalfCircleCanvas
            )

            ResourceImage(
                image = (R.drawable.first_place), modifier = Modifier
                    .align(BottomCenter)
                    .size(148.dp)
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.you_have_completed),
            color = colorResource(id = R.color.icon_color_717171),
            fontWeight = FontWeight.Medium,
            style = typography.label12,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The day badge uses a rounded red vertical gradient behind padded white text, with the
        // day number formatted into the string resource.
        Text(
            text = stringResource(id = R.string.day_n, day),
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        listOf(
                            Color(0xFFA20000), Color(0xFFD00000)
                        )
                    ), shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 12.dp, vertical = 4.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = typography.label16,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            text = stringResource(id = R.string.shuru_challenge, challenge),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colorResource(id = R.color.icon_color_717171),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = typography.label12,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The factory is remembered with webViewState as its key, so recomposition reuses it
            // and a new one is built only when a different state object is passed in.
            val webViewFactory = remember(webViewState) { ContextViewFactory(webViewState) }

            AndroidView(factory = webViewFactory)
        }

        Text(
            text = stringResource(id = R.string.share_certificate_desc),
            modifier = Modifier.padding(start = 32.dp, top = 12.dp, end = 32.dp),
            color = colorResource(id = R.color.black_37474F),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = typography.label10,
        )

        // Formats the following day into the hint, so for day 3 the text refers to day 4.
        Text(
            text = stringResource(id = R.string.next_day_certificate, day + 1),
            modifier = Modifier.padding(start = 32.dp, top = 12.dp, end = 32.dp),
            color = colorResource(id = R.color.icon_color_717171),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            style = typography.label10,
        )
    }
}
