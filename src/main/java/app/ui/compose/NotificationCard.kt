/*
 * Renders a vertical list of notification cards. NotificationCard takes the item list from the
 * config and passes each entry to NotificationCardItemUi. That function draws a rounded, shadowed
 * row with an optional HTML title and subtitle on the left and an optional cropped thumbnail on
 * the right. Tapping a card that has a deep link records a media click when the item has an id,
 * then hands the link to DeepLinkHandler. A tap within one second of the last accepted tap is
 * ignored.
 */
package app.ui.compose

import android.text.TextUtils
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.android.zero.R
import com.android.zero.analytics.SessionTracker
import com.android.zero.customview.data.NotificationCardDataConfig
import com.android.zero.data.NotificationItemData
import app.share.setHtmlText
import app.ui.common.AppImage
import app.permission.DeepLinkHandler

@Composable
fun NotificationCard(notificationCardDataConfig: NotificationCardDataConfig) {
    // Extract items from NotificationCardDataConfig
    val items = notificationCardDataConfig.data?.items
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
    ) {
        // When the config data or its item list is null, the count is zero and nothing is drawn; a
        // null entry at an index also renders nothing.
        items(
            count = items?.size ?: 0
        ) { index ->
            items?.get(index)?.let { NotificationCardItemUi(it) }
        }
    }
}

@Composable
fun NotificationCardItemUi(notificationItemData: NotificationItemData) {
    // Shadow and background come before clip, and clickable sits inside the clip, so the touch
    // feedback keeps the rounded corners. The padding after clickable places the whole padded card
    // inside the tap area.
    Row(
        modifier = Modifier
            .padding(4.dp)
            .fillMaxWidth()
            .shadow(2.dp, RoundedCornerShape(9.dp))
            .background(Color.White, RoundedCornerShape(9.dp))
            .clip(RoundedCornerShape(9.dp))
            .run {
                // Click debounce logic
                var lastClickTime by remember { mutableStateOf(0L) }
                // lastClickTime is remembered for each item composition and starts at 0, so the
                // first tap always passes the check.
                clickable {
                    val currentTime = System.currentTimeMillis()
                    // Example: taps at t and at t+600 ms drop the second one; a tap at t+1000 ms
                    // passes and becomes the new reference. The time is updated only when a tap is
                    // accepted.
                    if (currentTime - lastClickTime >= 1000) {
                        lastClickTime = currentTime
                        val deepLink = notificationItemData.deepLink
                        // A card without a deep link still takes the tap and resets the one-second
                        // window, but nothing else happens.
                        if (deepLink != null) {
                            val postId = notificationItemData.id
                            // Tracking needs an id; without one, the deep link is still handled.
                            if (postId != null) {
                                SessionTracker.markMediaClick(
                                    id = postId,
                                    postSource = notificationItemData.postSource
                                )
                            }

                            DeepLinkHandler.handleDeepLink(deepLink)
                        }
                    }
                }
            }
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start
    ) {
        // weight(1f) gives the text column the width left over after the thumbnail, so long text
        // is ellipsized instead of pushing the image out of the row.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            // A null or empty title adds no view. The HTML text is applied on every update, so a
            // reused TextView shows the current item's text.
            notificationItemData.title?.takeIf { it.isNotEmpty() }?.let { titleText ->
                AndroidView(
                    factory = { context ->
                        TextView(context).apply {
                            textSize = 14f
                            // The title is kept to a single line and cut with an ellipsis at its
                            // end.
                            maxLines = 1
                            ellipsize = TextUtils.TruncateAt.END
                            typeface = ResourcesCompat.getFont(context, R.font.mukta_bold)
                            setTextColor(ContextCompat.getColor(context, R.color.black))
                        }
                    },
                    update = { it.setHtmlText(titleText) }
                )
            }

            // The subtitle follows the same rule as the title: when it is null or empty, no view
            // is added.
            notificationItemData.subtitle?.takeIf { it.isNotEmpty() }?.let { subTitle ->
                AndroidView(
                    factory = { context ->
                        TextView(context).apply {
                            textSize = 14f
                            // Unlike the title, the subtitle can wrap to two lines before it is
                            // ellipsized.
                            maxLines = 2
                            ellipsize = TextUtils.TruncateAt.END
                            setTextColor(ContextCompat.getColor(context, R.color.color_515151))
                            typeface = ResourcesCompat.getFont(context, R.font.mukta_medium)
                        }
                    },
                    update = { it.setHtmlText(subTitle) }
                )
            }
        }

        // The spacer and thumbnail appear only when the URL is non-null; an empty URL string still
        // takes up the fixed 48 by 66 dp box.
        if (notificationItemData.imageUrl != null) {
            Spacer(modifier = Modifier.width(10.dp))

            Box(
                modifier = Modifier
                    .height(48.dp)
                    .width(66.dp)
                    .background(Color.Transparent, RoundedCornerShape(9.dp))
                    .clip(RoundedCornerShape(9.dp))
            ) {
                // Crop fills the fixed box and trims the part of the image that overflows it,
                // leaving no empty bands.
                AppImage(
                    image = notificationItemData.imageUrl,
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    contentDescription = "",
                    contentScale = ContentScale.Crop
                )
            }
        }
    }

}
