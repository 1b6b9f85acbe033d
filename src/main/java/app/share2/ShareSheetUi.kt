/*
 * Draws a share sheet and its share-action buttons with Jetpack Compose. ShareSheetUI builds one
 * ShareHelper per composition and first shows the link from buildPostLink(). It then replaces that
 * text with whatever fetchShareLink delivers to its callback. The copy icon calls copyLink() and
 * then onDone. Each grid cell is drawn by the function that ShareItemsContent returns. The
 * clickable pieces share one rule: each keeps its own last-tap time in remembered state and
 * ignores taps that come less than 1000 ms after the last handled one.
 */
package app.share2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.common.AppImage
import app.theme.mediumTextStyle
import com.android.zero.R
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig

/**
 * Draws one action as a 54 dp circle in the item's background colour, with its icon in the centre
 * and a one-line title below. A handled tap passes the item's actionType to onClick.
 */
@Composable
fun ShareActionItemUi(
    shareActionItem: ShareActionItem,
    onClick: (ShareAction) -> Unit = {},
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // Taps within a second of the last handled one are ignored
        var lastClickTime by remember { mutableStateOf(0L) }
        // The clip comes before clickable, so the touch ripple stays inside the circle rather than
        // filling the square bounds.
        Box(
            modifier =
                Modifier
                    .size(size = 54.dp)
                    .background(
                        color = colorResource(id = shareActionItem.bgColor),
                        shape = CircleShape,
                    ).clip(shape = CircleShape)
                    .clickable {
                        val currentTime = System.currentTimeMillis()
                        val lastClick = lastClickTime

                        // lastClickTime starts at 0, so the first tap always passes. With taps at
                        // 5000, 5600 and 6000 ms, the first is handled, the second is dropped (600
                        // < 1000), and the third is handled because the test is >=.
                        if (currentTime - lastClick >= 1000) {
                            lastClickTime = currentTime
                            onClick(shareActionItem.actionType)
                        }
                    },
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                modifier =
                    Modifier
                        .size(size = 30.dp)
                        .align(alignment = Alignment.Center),
                painter = painterResource(id = shareActionItem.icon),
                contentDescription = null,
                colorFilter =
                    shareActionItem.tintColor?.let { tintColor ->
                        ColorFilter.tint(color = colorResource(id = tintColor))
                    },
            )
        }

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(id = shareActionItem.title),
            style = mediumTextStyle(fontSize = 12.sp, letterSpacing = 0.5.sp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        Spacer(modifier = Modifier.height(20.dp))
    }
}

/**
 * The title default is read from string resources while composing. The config is used both to
 * build the helper and to find the thumbnail.
 */
@Composable
fun ShareSheetUI(
    modifier: Modifier = Modifier,
    config: MediaPostWidgetDataConfig? = null,
    title: String = stringResource(R.string.share_using),
    onDownload: () -> Unit = {},
    onDone: () -> Unit = {},
) {
    val context = LocalContext.current
    // remember has no keys, so the helper is built once. A different context or config passed on a
    // later recomposition does not rebuild it.
    val shareHelper =
        remember {
            ShareHelper(context, config)
        }
    // buildPostLink() runs only on the first composition, and its result is what the link row
    // shows until the fetch callback fires.
    val shareLink = remember { mutableStateOf(shareHelper.buildPostLink()) }

    // The Unit key makes this effect start once when the sheet enters composition. It is cancelled
    // when the sheet leaves composition.
    LaunchedEffect(Unit) {
        shareHelper.fetchShareLink { deepLink ->
            shareLink.value = deepLink
        }
    }

    Column(
        modifier =
            modifier
                .background(Color.White)
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = mediumTextStyle(fontSize = 16.sp),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the first media item is used. If the list is missing, empty or has no
            // thumbnailPath, no image is drawn and the link text starts at the row's edge.
            val imageUrl = config?.data?.mediaItems?.getOrNull(index = 0)?.thumbnailPath
            imageUrl?.let {
                AppImage(
                    modifier =
                        Modifier
                            .size(width = 68.dp, height = 50.dp)
                            .shadow(elevation = 0.2.dp, shape = RoundedCornerShape(8.dp))
                            .clip(shape = RoundedCornerShape(8.dp)),
                    image = it,
                    contentScale = ContentScale.Crop,
                )
            }
            Text(
                text = shareLink.value,
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
                style = mediumTextStyle(fontSize = 12.sp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )

            // Taps within a second of the last handled one are ignored
            var lastClickTime by remember { mutableStateOf(0L) }
            // A handled tap copies first and then calls onDone, so the caller can close the sheet
            // after the link has been copied.
            Image(
                modifier =
                    Modifier
                        .size(24.dp)
                        .clickable {
                            val currentTime = System.currentTimeMillis()
                            if (currentTime - lastClickTime >= 1000) {
                                lastClickTime = currentTime
                                shareHelper.copyLink()
                                onDone()
                            }
                        },
                painter = painterResource(id = R.drawable.ic_copy),
                contentDescription = "",
                colorFilter =
                    ColorFilter.tint(
                        color = colorResource(R.color.color_1E7FCF),
                    ),
            )
        }
        // This Spacer acts as a divider. The background is applied after the padding and height,
        // so only the 0.2 dp band is grey, with 20 dp of empty space above and below it.
        Spacer(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp)
                    .height(0.2.dp)
                    .background(Color.Gray),
        )
        // Four fixed columns; with 6 display items the grid has two rows, the second holding two
        // cells.
        LazyVerticalGrid(columns = GridCells.Fixed(count = 4)) {
            // The cell count comes from getDisplayItems(). Each cell passes its grid item scope
            // and its index to the function that ShareItemsContent returns.
            items(count = ShareActionItems.getDisplayItems().size) {
                ShareItemsContent(
                    shareHelper = shareHelper,
                    context = context,
                    onDownload = onDownload,
                    onDone = onDone,
                )(this, it)
            }
        }
    }
}

/**
 * Shows a progress spinner in place of the button while the caller-owned showDownloading flag is
 * true. Otherwise it shows the item's icon as a circular button that sends actionType to onClick.
 */
@Composable
fun SocialShareButton(
    shareActionItem: ShareActionItem,
    modifier: Modifier = Modifier,
    showDownloading: MutableState<Boolean>,
    onClick: (ShareAction) -> Unit,
) {
    if (showDownloading.value) {
        CircularProgressIndicator(modifier = modifier)
    } else {
        // The circle clip is taken on the outer bounds. clickable is added after the 8 dp padding,
        // so the tap area is the inner region around the icon.
        val mod = modifier.clip(CircleShape).padding(8.dp)
        // Taps within a second of the last handled one are ignored
        var lastClickTime by remember { mutableStateOf(0L) }
        Image(
            painter = painterResource(shareActionItem.icon),
            contentDescription = "",
            modifier =
                mod.clickable {
                    val currentTime = System.currentTimeMillis()
                    val lastClick = lastClickTime

                    if (currentTime - lastClick >= 1000) {
                        lastClickTime = currentTime
                        onClick(shareActionItem.actionType)
                    }
                },
            colorFilter =
                shareActionItem.tintColor?.let { tintColor ->
                    ColorFilter.tint(color = colorResource(id = tintColor))
                },
        )
    }
}
