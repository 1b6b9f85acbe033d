/*
 * Draws a post and its poll as a shareable card: a branding header sits above a white rounded card
 * that holds the author row, an optional thumbnail, the title and the poll. Each section inside
 * the card appears only when its nullable field in the post data is present. A null post therefore
 * still renders the branding and an empty padded card. The only remembered state is the
 * thumbnail's update callback, which is keyed by its URL.
 */
package app.ui.compose

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.mediumTextStyle
import app.theme.regularTextStyle
import app.ui.common.UserAvatar
import app.ui.common.UserDetail
import app.ui.quotes.QuoteBrandingPremium
import com.android.zero.R
import com.android.zero.feed.data.models.MediaPostData

/**
 * The post data is nullable, and every read of it goes through a safe call, so a null value drops
 * all post-specific content rather than throwing.
 */
@Composable
fun PollShareUi(
    mediaPostData: MediaPostData?,
    @SuppressLint("ModifierParameter") modifier: Modifier = Modifier
) {
    // The grey background is painted with the same 8dp rounded shape that the clip uses, so the
    // corners of the painted area and of the clipped children match.
    Column(
        modifier = modifier.fillMaxWidth().background(colorResource(R.color.color_F2F2F2), RoundedCornerShape(8.dp)).clip(
            RoundedCornerShape(8.dp)
        ), verticalArrangement = Arrangement.Top
    ) {
        QuoteBrandingPremium()
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(8.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(0.dp)
        ) {
            Column(
                modifier = modifier.fillMaxWidth().padding(12.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // When the post has no user data, the Row is still laid out but stays empty,
                    // leaving only the 8dp spacer below it.
                    mediaPostData?.userData?.let { userData ->
                        UserAvatar(userData)
                        Spacer(Modifier.width(6.dp))
                        UserDetail(userData)
                        // The weighted spacer takes all leftover width, which pushes the location
                        // and time text to the row's right edge.
                        Spacer(modifier = Modifier.weight(1f))
                        Text(
                            text = mediaPostData.getLocationAndTime(), style = regularTextStyle(
                                fontSize = 11.sp,
                                color = colorResource(R.color.grey_333333)
                            )
                        )
                    }
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Falls back to the parent post's thumbnail when this post has none
                (mediaPostData?.getFirstMediaThumbnail()
                    ?: mediaPostData?.parentPost?.data?.getFirstMediaThumbnail())?.let { thumbnailUrl ->
                    AndroidView(factory = ThumbnailViewFactory, modifier = Modifier.fillMaxWidth().height(200.dp).clip(RoundedCornerShape(8.dp)), update = remember(thumbnailUrl) { LoadImageIntoView(thumbnailUrl) })
                    // This spacer sits inside the let, so no gap is added when neither this post
                    // nor its parent has a thumbnail.
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // The title is limited to three lines and ellipsized past that.
                mediaPostData?.title?.let { desc ->
                    Text(
                        text = desc,
                        style = mediumTextStyle(
                            fontSize = 14.sp,
                            color = colorResource(R.color.grey_333333),
                            scale = 1.4f
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // The poll is drawn only when a poll response exists.
                mediaPostData?.pollResponse?.let { pollResponse ->
                    PostPoll(
                        poll = pollResponse
                    )
                }
            }
        }
    }
}
