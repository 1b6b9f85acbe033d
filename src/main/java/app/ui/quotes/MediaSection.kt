/*
 * Shows a square media tile with QuoteBranding and an optional date pill on top of it. Video items
 * are shown in a CloseMediaView hosted through AndroidView, and everything else is shown as a
 * cropped image loaded from model. On every recomposition the composable either pauses the player
 * from AudioVideoPlayerManager.getInstance or, when closePreviousItem is set and the item is a
 * VideoMediaItem, asks the last bound view to play. Leaving the composition also pauses the
 * player. The view reference lives in remembered state that the AndroidView factory and update
 * blocks write to, so it is null until the view has been created.
 */
package app.ui.quotes

import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import app.models.PopupPosition
import app.player.AudioVideoPlayerManager
import app.theme.typography
import app.theme.label8
import app.theme.Dimens
import app.ui.common.AppImage
import com.android.zero.creation.ui.CloseMediaView
import com.android.zero.feed.data.models.MediaItem
import com.android.zero.feed.data.models.VideoMediaItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@OptIn(UnstableApi::class)
@Composable
fun MediaSection(
    model: Any,
    modifier: Modifier = Modifier,
    showDate: Boolean = true,
    datePosition: PopupPosition,
    isPremium: Boolean,
    mediaItem: MediaItem? = null,
    closePreviousItem : Boolean = false
) {
    val context = LocalContext.current
    // Keyed on Unit, the effect is set up once per entry into composition, and its onDispose
    // pauses the player when the tile leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            AudioVideoPlayerManager.getInstance(context).pausePlayer()
        }
    }
     // Holds the CloseMediaView that AndroidView created. It is still null on the first
     // composition, so the playVideo call below does nothing until the factory has run.
     var includeCloseMediaView: CloseMediaView? by remember {
        mutableStateOf(null)
    }
    // This block runs directly in composition, not in an effect, so it repeats on every
    // recomposition. With closePreviousItem true and a VideoMediaItem it plays the stored view,
    // and every other case pauses the player.
    if (closePreviousItem) {
        when (mediaItem) {
            is VideoMediaItem -> {
                includeCloseMediaView?.let {
                    it.playVideo()
                }
            }
            else -> {
                AudioVideoPlayerManager.getInstance(context).pausePlayer()
            }
        }
    } else {
        AudioVideoPlayerManager.getInstance(context).pausePlayer()
    }
    Box(modifier = modifier) {
        // The video branch needs a non-null item whose isVideo() is true. In the image branch
        // mediaItem is not used and model is loaded instead.
        if (mediaItem!=null&&mediaItem.isVideo()) {
            // The factory creates and binds the view once. The update block rebinds it on each
            // recomposition and stores it again, so includeCloseMediaView follows the view on
            // screen.
            AndroidView(
                factory = { ctx ->
                    val view = CloseMediaView(ctx)
                    view.bindMedia(mediaItem, entityId = null, reactionRequireData = null, action = null)
                    includeCloseMediaView = view
                    view
                },
                modifier = Modifier
                    .clickable {
                        // Taps toggle play and pause only for a VideoMediaItem. Any other item
                        // type reaches the empty branch and nothing happens.
                        when (mediaItem) {
                            is VideoMediaItem -> {
                                AudioVideoPlayerManager.getInstance(context).togglePlayPause()
                            }

                            else -> {

                            }
                        }

                    }
                    .fillMaxWidth()
                    .aspectRatio(1f),
                update = { view ->
                    view.bindMedia(mediaItem, entityId = null, reactionRequireData = null, action = null)
                    includeCloseMediaView = view

                }
            )
        } else {
            // The image is cropped to fill the same 1:1 box as the video.
            AppImage(
                model, modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f), contentDescription = "",
                contentScale = ContentScale.Crop,
                crossfade = true,
                )
        }
        // QuoteBranding is placed after the media, so it is drawn above it in the Box.
        QuoteBranding(isPremium)
        // Date overlay
        if (showDate) {
            // Each PopupPosition constant maps to the Alignment of the same name, which places the
            // date pill inside the Box.
            val alignment = when (datePosition) {
                PopupPosition.TOP_START -> Alignment.TopStart
                PopupPosition.TOP_END -> Alignment.TopEnd
                PopupPosition.BOTTOM_START -> Alignment.BottomStart
                PopupPosition.BOTTOM_END -> Alignment.BottomEnd
                PopupPosition.TOP_CENTER -> Alignment.TopCenter
                PopupPosition.BOTTOM_CENTER -> Alignment.BottomCenter
                PopupPosition.CENTER -> Alignment.Center
            }

            // The outer padding keeps the pill off the tile edge. RoundedCornerShape(100) takes a
            // percentage, so the ends are fully rounded, and the inner padding spaces the text
            // from the background.
            Box(
                modifier = Modifier
                    .align(alignment)
                    .padding(Dimens.spacingLarge)
                    .clip(RoundedCornerShape(100))
                    .background(Color(0x80808080))
                    .padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingSmall),
                contentAlignment = Alignment.Center,
            ) {
                // The date is read from Date() during composition, so the text changes only when
                // the tile recomposes.
                Text(
                    text = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date()),
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    style = typography.label8
                )
            }

        }
    }
}
