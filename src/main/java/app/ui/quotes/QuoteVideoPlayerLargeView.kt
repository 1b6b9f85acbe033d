/*
 * Renders a black full-screen video page: a header with a back action, then an ExoPlayer surface
 * with an optional image over it, under a top layer that shows a spinner while buffering and a
 * tappable retry icon on error. State comes from two view models as collected flows, so each
 * emission recomposes the screen. The caller owns exoPlayer and the back and retry callbacks.
 * System bars turn black on entry, and a cleanup runs when the composable leaves.
 */
package app.ui.quotes

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.base.BaseActivity
import app.share.clickableWithoutIndicator
import app.share.setBlackSystemBars
import app.theme.Dimens
import app.ui.common.ShuruImage
import app.ui.common.TopHeader
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.viewmodels.QuoteVideoPlayerLargeViewModel
import com.android.zero.viewmodels.SingleVideoPlayerViewModel

@OptIn(UnstableApi::class)
@Composable
internal fun QuoteVideoPlayerLargeView(
    viewModel: QuoteVideoPlayerLargeViewModel,
    playerViewModel: SingleVideoPlayerViewModel,
    onBackPress: () -> Unit,
    exoPlayer: ExoPlayer,
    onRetry: () -> Unit
) {
    val imageBitMap = viewModel.bitmap.collectAsState().value
    val showEvreNo = viewModel.showEvreNo.collectAsState().value
    // Any orientation value other than 0 counts as vertical. Only the horizontal case gives the
    // player box weight, so it fills the remaining height instead of wrapping the video.
    val verticalOrientation = viewModel.orientation.collectAsState().value != 0
    val videoIsBuffering = playerViewModel.buffering.collectAsState().value
    val videoNotPlaying = playerViewModel.error.collectAsState().value
    val videoIsPaused = playerViewModel.paused.collectAsState().value

    val context = LocalContext.current

    // Keyed on Unit, so the bars are set once when the screen enters composition and the dispose
    // block runs once when it leaves, not on each recomposition.
    DisposableEffect(Unit) {
        (ApplicationContext.activityContext as BaseActivity).setBlackSystemBars()
        onDispose { ActivityCleanupEffect() }
    }

    Column(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        verticalArrangement = Arrangement.Top
    ) {
        TopHeader(
            title = stringResource(R.string.premium_video),
            onBackClick = onBackPress,
            backgroundColor = Color.Black,
            textColor = Color.White,
            iconColor = Color.White,
            rippleColor = Color.DarkGray
        )
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            // zIndex 2 keeps the spinner and retry layer drawn above the player column at zIndex
            // 1. Both fill the same parent through matchParentSize.
            Box(modifier = Modifier.matchParentSize().zIndex(2f), contentAlignment = Alignment.Center) {
                if(videoIsBuffering) {
                    CircularProgressIndicator(modifier= Modifier.size(Dimens.t), color = colorResource(R.color.app_primary_color))
                }
                if(videoNotPlaying) {
                    // Buffering and error are checked separately, so both can show at once. The
                    // retry area covers the whole video box, so a tap anywhere calls onRetry.
                    Box(modifier = Modifier.matchParentSize().clickableWithoutIndicator(onRetry), contentAlignment = Alignment.Center) {
                        ShuruImage(R.drawable.ic_retry_button, modifier = Modifier.size(Dimens.t))
                    }
                }
            }
            Column(
                modifier = Modifier.matchParentSize().zIndex(1f),
                verticalArrangement = Arrangement.Center
            ) {
                Box(
                    modifier = Modifier.fillMaxWidth()
                        .run { if (!verticalOrientation) weight(1f) else this },
                    contentAlignment = Alignment.Center
                ) {
                    // The factory runs only when this AndroidView is first created, so the
                    // PlayerView is bound to exoPlayer here and not rebound on recomposition. The
                    // built-in controller is turned off, so playback shows no on-screen controls.
                    AndroidView(factory = {
                        PlayerView(context).apply {
                            player = exoPlayer
                            useController = false
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                    }, modifier = Modifier.fillMaxWidth())
                    // The image is drawn after the PlayerView in the same centered box, so it sits
                    // on top of the video.
                    if (showEvreNo) {
                        ShuruImage(imageBitMap, Modifier.fillMaxWidth())
                    }
                }
            }
        }
    }
}
