/*
 * Shows a horizontal row of share actions for a media post, with one item per entry of the shared
 * action list. Each item gets a ShareHelper that is held in remembered state.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.share2.ShareActionItems
import app.share2.ShareHelper
import com.android.zero.feed.data.models.MediaPostWidgetDataConfig

@Composable
fun SocialMediaShareButtons(
    modifier: Modifier = Modifier,
    mediaPostWidgetDataConfig: MediaPostWidgetDataConfig
) {

    val context = LocalContext.current
    val shareHelperRef = remember {
        mutableStateOf(
            ShareHelper(
                context,
                mediaPostWidgetDataConfig
            )
        )
    }

    // Rebuilds the helper whenever the post config changes, because remember alone would keep the
    // helper created from the first config.
    LaunchedEffect(mediaPostWidgetDataConfig) {
        shareHelperRef.value = ShareHelper(context, mediaPostWidgetDataConfig)
    }
    val shareActionItems = ShareActionItems.items
    LazyRow(modifier = modifier) {
        items(shareActionItems.size) { index ->
            SocialShareItem(context, shareHelperRef)(index)
        }
    }
}
