/*
 * Shows saved WhatsApp statuses full-screen, one per page, in a horizontal pager fed by the view
 * model's statusList flow. When that list has no entries, it shows an empty-state message instead.
 * Taps on the left or right half step the pager, and a dot row marks the current page. Each page
 * stacks a status item over a post bar. The screen pauses the shared player whenever the page
 * index changes, and each item starts its own video view once it becomes selected; download and
 * share copy the status into the gallery first and report failure with a toast.
 */
package app.status.scroll

import notification.utils.showMediaSavedNotification
import androidx.annotation.OptIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.common.util.UnstableApi
import app.permission.DeepLinkHandler
import app.theme.typography
import app.theme.label12
import app.theme.label16
import app.theme.label18
import app.ui.common.AppImage
import animation.copyStatusToGallery
import com.android.zero.R
import com.android.zero.creation.ui.CloseMediaView
import com.android.zero.models.WhatsappStatus
import com.android.zero.viewmodels.WhatsappStatusViewModel
import app.share.EventTracker
import app.share.ShareArguments
import app.share.shareWithArguments
import extensions.isNotNullOrEmpty
import app.player.AudioVideoPlayerManager
import app.helpers.showToast
import kotlinx.coroutines.launch

/**
 * statusList is collected as Compose state, so a new list from the view model recomposes the pager
 * and the pageCount lambda returns the new size. currentPageState is derived from
 * pagerState.currentPage, so readers below recompose only when the page index itself changes.
 */
@OptIn(UnstableApi::class)
@Composable
fun WhatsAppStatusScreen(model: WhatsappStatusViewModel = viewModel()) {
    // Collect the list of saved WhatsApp statuses from the ViewModel
    val statusList = model.statusList.collectAsState()

    // Initialize a HorizontalPagerState.
    // This manages the state for the horizontal paging behavior for displaying statuses one-by-one.
    val pagerState = rememberPagerState(pageCount = { statusList.value.size })

    // Observe the current page index for the indicator and playback.
    val currentPageState = remember { derivedStateOf { pagerState.currentPage } }

    val context = LocalContext.current
    // The scope is tied to this composition, so scroll coroutines started from taps are cancelled
    // when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val offsetX = remember { mutableStateOf(0f) }

    // Runs whenever the current page changes
    LaunchedEffect(pagerState.currentPage) {
        // Pause the shared player instance
        AudioVideoPlayerManager.getInstance(context).pausePlayer()
    }

    // The pause effect above is keyed on the page index, so it runs on first composition as well
    // as after every page change.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black),
        verticalArrangement = Arrangement.Top
    ) {
        // The indicator and pager are built only when isNotNullOrEmpty holds; otherwise the
        // empty-state screen fills the column, so the pager is never asked to show zero pages.
        if (statusList.value.isNotNullOrEmpty()) {
            // display count
            DotsIndicator(count = statusList.value.size, selected = currentPageState.value)
            // Main horizontal pager that displays each WhatsApp status one by one
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(Unit) {
                        // Detect tap gestures to allow navigating between statuses
                        detectTapGestures(
                            onTap = { offset ->
                                val screenWidth = size.width
                                if (offset.x < screenWidth / 2) {
                                    // previous status
                                    if (pagerState.currentPage > 0) {
                                        // pointerInput is keyed on Unit, so the detector is not
                                        // restarted when the list changes; it reads pagerState and
                                        // statusList.value at tap time, so the bounds stay
                                        // current. Example: on a 1080 px wide pager, a tap at x =
                                        // 400 is below 540 and goes back, and the currentPage > 0
                                        // guard makes a left tap on page 0 do nothing. The value
                                        // returned by ScrollToPreviousPage is invoked inside a
                                        // launched coroutine, not in the gesture callback.
                                        coroutineScope.launch {
                                            ScrollToPreviousPage(pagerState)()
                                        }
                                    }

                                } else {
                                    // next status
                                    if (pagerState.currentPage < statusList.value.size - 1) {
                                        // A tap exactly at the midpoint counts as a right tap.
                                        // With 5 statuses the guard allows stepping forward only
                                        // from pages 0 to 3, so page 4 ignores right taps.
                                        coroutineScope.launch {
                                            ScrollToNextPage(pagerState)()
                                        }
                                    }
                                }
                            }
                        )
                    }
            ) { page ->
                val status = statusList.value[page]
                // The item takes all the height left over through weight(1f), which leaves
                // StatusBottom its natural height at the bottom of each page.
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {

                    // selected compares this page with the derived current page, and the item uses
                    // it to start its video only on the page being shown.
                    WhatsAppStatusItem(
                        whatsappStatus = status,
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f),
                        selected = page == currentPageState.value
                    )
                    // After logging, PostStatusAction copies the status to the gallery and posts
                    // it with the typed text (logged-out users are sent to login instead).
                    StatusBottom(onPost =  { text ->
                        EventTracker.trackEventWithData("whatsapp_status", "post", false)
                        PostStatusAction(context, status, this, model)(text)
                    })
                }
            }
        } else {
            // Prompt user to visit WhatsApp
            NoWhatsappStatusFound()
        }
    }
}

/**
 * Empty-state page shown instead of the pager; it takes no parameters, so the same function also
 * serves as its own preview.
 */
@Preview
@Composable
fun NoWhatsappStatusFound() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        // Close button
        Image(
            painter = painterResource(id = R.drawable.ic_cross),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(16.dp)
                .size(24.dp)
                .clickable {
                    // Closing is not handled here; it is passed to DeepLinkHandler as the
                    // "/backpress" path.
                    DeepLinkHandler.handleDeepLink("/backpress")
                }
        )
        // The message column is centred in the Box with 32 dp side padding, so the centred
        // description wraps inside those margins.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.go_to_your_whatsapp_status),
                color = Color.White,
                fontWeight = FontWeight.SemiBold,
                style = typography.label18
            )

            Spacer(modifier = Modifier.height(18.dp))

            Text(
                text = stringResource(id = R.string.whatsapp_status_description),
                color = Color.White,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
                style = typography.label16
            )
        }
    }
}

/**
 * Draws count bars and highlights the one at selected. An out-of-range selected, such as -1,
 * highlights none, and count 0 leaves an empty row. zIndex(2f) draws it above siblings with a
 * lower z in the same parent.
 */
@Composable
fun DotsIndicator(
    count: Int,
    selected: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .background(Color.Black)
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .fillMaxWidth()
            .zIndex(2f),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        repeat(count) { index ->
            val isSelected = index == selected
            // Widths come from weights, not fixed sizes. With count = 4 and selected = 1, the
            // weights total 5, so the selected bar takes 2/5 of the free width and each other bar
            // takes 1/5, after their 2 dp side padding.
            Box(
                modifier = Modifier
                    .padding(horizontal = 2.dp)
                    .weight(if (isSelected) 2f else 1f) // Wider when selected
                    .height(if (isSelected) 4.dp else 3.dp) // Slightly taller when selected
                    .background(
                        color = if (isSelected) Color.White else Color.White.copy(alpha = 0.6f),
                        shape = RoundedCornerShape(4.dp)
                    )
            )
        }
    }
}


/**
 * Bottom bar with a hint line and a full-width post button that passes the current text to onPost.
 * Its default parameters let it render as a preview.
 */
@Preview
@Composable
fun StatusBottom(
    modifier: Modifier = Modifier,
    onPost: (String) -> Unit = {}
) {
    // The text state survives recomposition and is read only inside the click handler, so onPost
    // gets its value at tap time.
    var text = remember { mutableStateOf("") }
    // imePadding adds bottom space equal to the on-screen keyboard, which keeps the bar above the
    // keyboard when it opens.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.Black)
            .padding(top = 12.dp)
            .imePadding(),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(id = R.string.whatsapp_status_post_desc),
            modifier = Modifier
                .padding(horizontal = 18.dp),
            style = typography.label12,
            color = Color.White,
        )
        // In the button below, modifier order matters. background draws the rounded shape, clip
        // then bounds the click ripple to that shape, and clickable comes before the inner
        // padding, so the whole 56 dp area takes taps.
        Row(
            modifier = modifier
                .padding(horizontal = 18.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Create post button
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .background(colorResource(R.color.color_088308), RoundedCornerShape(8.dp))
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onPost(text.value) }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Text view
                Text(
                    text = stringResource(id = R.string.create_post),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = typography.label16
                )
                // The arrow has no content description, so accessibility services read only the
                // button text.
                Icon(
                    imageVector = Icons.Default.KeyboardArrowRight,
                    contentDescription = null,
                    tint = Color.White
                )

            }
        }
    }
}


/**
 * Composable function to display a single WhatsApp status.
 * For video statuses, it initializes and controls the playback using CloseMediaView.
 * For image statuses, it displays a centered image.
 *
 * @param whatsappStatus The WhatsAppStatus object representing the status to be displayed.
 */
@OptIn(UnstableApi::class)
@Composable
fun WhatsAppStatusItem(whatsappStatus: WhatsappStatus, modifier: Modifier = Modifier, selected: Boolean = false) {
    // The click handlers below need the context for copying, notifications, toasts and sharing.
    val context = LocalContext.current
    // State to hold the CloseMediaView instance for video playback
    val mediaView = remember { mutableStateOf<CloseMediaView?>(null) }
    // Children stack in declaration order. The zIndex values 12 and 10 on the label and the action
    // column keep them above the media, which has the default z of 0.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The label is rounded only on its right corners, so it sits flush against the left edge.
        Text(
            text = "Post this on Kestrel App",
            modifier = Modifier
                .zIndex(12f)
                .padding(top = 8.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = 0.dp,
                        topEnd = 8.dp,
                        bottomEnd = 8.dp,
                        bottomStart = 0.dp
                    )
                )
                .padding(horizontal = 16.dp, vertical = 8.dp),
            style = typography.label12,
            color = Color.Black,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
        Column(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(
                    top = 12.dp,
                    end = 16.dp
                )
                .zIndex(10f),
            verticalArrangement = Arrangement.Top
        ) {
            // The download copies the file inside the click handler itself, then reports success
            // with a notification and failure with a toast.
            Icon(
                painter = painterResource(R.drawable.ic_download),
                modifier = Modifier
                    .clickable {
                        //download
                        EventTracker.trackEventWithData("whatsapp_status", "download", true)

                        // copyStatusToGallery yields a Uri, and a null result is treated as the
                        // only failure case here.
                        val downloadedMediaUri = context.copyStatusToGallery(whatsappStatus)
                        if(downloadedMediaUri != null)
                            context.showMediaSavedNotification(downloadedMediaUri, if (whatsappStatus.isVideo()) "video/*" else "image/*")
                        else {
                            context.showToast("Unable to download")
                        }

                    }
                    .background(
                        Color.Black.copy(alpha = 0.5f),
                        shape = CircleShape
                    ).size(40.dp)
                    .padding(6.dp),
                contentDescription = null,
                tint = Color.White
            )

            // share
            Spacer(modifier = Modifier.height(18.dp))
            // Share repeats the same gallery copy before building its arguments, so sharing does
            // not depend on an earlier download.
            Icon(
                painter = painterResource(R.drawable.ic_new_share),
                modifier =
                    Modifier
                        .clickable {
                            EventTracker.trackEventWithData("whatsapp_status", "share", true)
                            val downloadedMediaUri = context.copyStatusToGallery(whatsappStatus)
                            if (downloadedMediaUri != null) {
                                // The share body wraps the localized string in asterisks and adds
                                // an invite link on a new line, and the Uri of the gallery copy is
                                // attached as the media.
                                val arguments = ShareArguments(
                                    body = "*${context.getString(R.string.dwnd_whatsapp_status)}*\nhttps://kestrel.example/invite",
                                    mediaUri = downloadedMediaUri,
                                    isWhatsapp = false,
                                    isVideo = whatsappStatus.isVideo(),
                                    isImage = true
                                )

                                shareWithArguments(context, arguments)
                            } else {
                                context.showToast("Unable to share")

                            }
                        }
                        .background(
                            Color.Black.copy(alpha = 0.5f),
                            shape = CircleShape
                        )
                        .size(40.dp)
                        .padding(6.dp),
                contentDescription = null,
                tint = Color.White
            )
        }

        // Video statuses get a native view through AndroidView, and all others are drawn as an
        // image. The factory stores the created view in mediaView so the LaunchedEffect below can
        // reach it.
        if (whatsappStatus.isVideo()) {
            // Display video status using CloseMediaView
            AndroidView(
                factory = { ctx ->
                    CloseMediaView(ctx).also { mediaView.value = it }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                update = { view ->
                    // Bind media to the view for video playback control
                    mediaView.value?.bindMedia(whatsappStatus.getMediaItem(), entityId = null, reactionRequireData = null)
                    if (selected) {
                        // update runs after the view is created and again when state it reads
                        // changes. So the media is bound again on each of those passes, and
                        // playback starts there whenever this page is selected.
                        mediaView.value?.playVideo()
                    }
                }
            )
        } else {
            // FillWidth scales the image to the full width and keeps its aspect ratio, and it is
            // centred vertically in the Box.
            AppImage(
                image = whatsappStatus.path,
                modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                contentScale = ContentScale.FillWidth,
            )
        }
        // Keyed on selected, this restarts each time the flag flips, and it plays only on the
        // change to true. For image statuses mediaView stays null, so the call does nothing.
        // Example: swiping from page 0 to page 1 flips item 1 to selected and starts its video,
        // while the screen-level effect pauses the shared player.
        LaunchedEffect(selected) {
            // track selected item
            if (selected) {
                mediaView.value?.playVideo()
            }
        }
    }
}
