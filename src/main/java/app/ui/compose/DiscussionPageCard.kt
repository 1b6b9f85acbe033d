/*
 * Renders a discussion topic card as a white, horizontally padded column: an optional title row
 * with a share control, then either the description or the post and reaction counts, then a
 * tappable create-post panel. The title, text, counts and deep link come from
 * discussionCardDataConfig.data, while the shared link is built from the config's own id. Tapping
 * share passes a link with tracking parameters to ShareUtil.shareLink, along with a
 * ShareInviteAction built from the data. Tapping the panel sends a deep link to DeepLinkHandler.
 * The composable holds no state, so each recomposition reads the config again.
 */
package app.ui.compose

import androidx.annotation.OptIn
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.util.UnstableApi
import app.share.ShareUtil
import app.share.clickableWithoutIndicator
import app.ui.common.AppImage
import app.theme.headlineStyle
import app.theme.mediumTextStyle
import app.theme.regularTextStyle
import app.links.addUtmParams as appendTrackingParams
import app.permission.DeepLinkHandler
import com.android.zero.R
import com.android.zero.customview.data.DiscussionCardDataConfig

/**
 * hideTitle removes the whole title row, and the share control goes with it because it sits inside
 * that row; the description, counts and create-post panel are not affected.
 */
@OptIn(UnstableApi::class)
@Composable
fun DiscussionPageCard(
    discussionCardDataConfig: DiscussionCardDataConfig,
    hideTitle: Boolean = false
) {
    val data = discussionCardDataConfig.data
    // The context is captured here during composition because LocalContext can't be read inside
    // the click lambda, which runs outside composition.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        // TITLE
        if (!data.title.isNullOrEmpty() && !hideTitle) {
            // This row shows only when the title is non-null, non-empty and hideTitle is false;
            // otherwise the description or counts follow straight after the top spacer.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the title take only the width left after the 32dp gap and the
                // share control, so a long title wraps to two lines and ends in an ellipsis
                // instead of pushing the share control off the card.
                Text(
                    text = data.title,
                    modifier = Modifier.weight(1f),
                    style = headlineStyle(
                        fontSize = 22.sp,
                        scale = 1.2f,
                        letterSpacing = 0.15.sp
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(Modifier.width(32.dp))
                Row(
                    modifier = Modifier.clickableWithoutIndicator {
                        // The link uses discussionCardDataConfig.id, not a field of data, and gets
                        // the three tracking arguments appended before it is shared.
                        ShareUtil.shareLink(
                            context = context,
                            link = "https://www.app.example/discussion?id=${discussionCardDataConfig.id}".appendTrackingParams("discussion_card", "share", "topic"),
                            onShared = ShareInviteAction(data)
                        )
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AppImage(
                        image = R.drawable.ic_share,
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.color_2196F3))
                    )
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = stringResource(id = R.string.share),
                        color = colorResource(id = R.color.color_2196F3),
                        style = regularTextStyle(fontSize = 16.sp)
                    )
                    Spacer(Modifier.width(8.dp))
                }

            }
        }
        // Description or Count logic
        if (!data.description.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(10.dp))
            // A description takes priority: when it is non-empty, the counts are not shown even if
            // they are positive.
            Text(
                text = data.description.toString(),
                style = mediumTextStyle(
                    fontSize = 12.sp,
                    color = colorResource(id = R.color.color_515151),
                    letterSpacing = 0.15.sp
                )
            )
        } else if (data.postCount > 0 || data.activityCount > 0) {
            // This branch runs only when there is no description and at least one count is above
            // zero; with both counts at zero and no description, only the fixed spacers separate
            // the title from the panel.
            Spacer(modifier = Modifier.height(10.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                if (data.postCount > 0) {
                    Text(
                        text = "${data.postCount} ${stringResource(id = R.string.post)}",
                        style = mediumTextStyle(
                            fontSize = 12.sp,
                            color = colorResource(id = R.color.color_515151),
                            letterSpacing = 0.15.sp
                        )
                    )
                }
                // The dot separator depends only on activityCount, so with postCount 0 and
                // activityCount 3 the row starts with an 8dp gap and the dot, followed by the
                // reactions text and no post text.
                if (data.activityCount > 0) {
                    Spacer(modifier = Modifier.width(8.dp))
                    Box(
                        modifier = Modifier
                            .size(4.dp)
                            .clip(CircleShape)
                            .background(
                                colorResource(id = R.color.color_515151).copy(alpha = 0.5f)
                            )
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = "${data.activityCount} ${stringResource(id = R.string.reactions)}",
                        style = mediumTextStyle(
                            fontSize = 12.sp,
                            color = colorResource(id = R.color.color_515151),
                            letterSpacing = 0.15.sp
                        )
                    )
                }
            }
        }
        // CREATE POST SECTION
        Spacer(modifier = Modifier.height(12.dp))
        // The Int overload of RoundedCornerShape is a percentage, so 10 rounds each corner by 10%
        // of the panel's shorter side. The click handler is placed before the padding, so the full
        // padded area responds to taps.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = colorResource(id = R.color.color_F2F2F2),
                    shape = RoundedCornerShape(10)
                )
                .clickableWithoutIndicator {
                    // The fallback applies only when creationDeepLink is null; an empty string is
                    // passed through to handleDeepLink unchanged.
                    DeepLinkHandler.handleDeepLink(data.creationDeepLink ?: "/create_post")
                }
                .padding(12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.create_post_on_this_topic),
                style = mediumTextStyle(
                    fontSize = 12.sp,
                    color = colorResource(id = R.color.gray_636363),
                    letterSpacing = 0.5.sp
                )
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weighted spacer fills the free width and pushes the two 34dp circles to the
                // right edge of the panel.
                Spacer(modifier = Modifier.weight(1f))

                // Gallery icon
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(Color.White)
                ) {
                    // Neither icon circle has a click handler of its own, so a tap on either one
                    // reaches the panel's handler and opens the same deep link.
                    AppImage(
                        image = R.drawable.gallery,
                        modifier = Modifier
                            .size(18.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(
                            colorResource(id = R.color.color_515151)
                        )
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))

                // Share icon
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(colorResource(id = R.color.color_2196F3))
                ) {
                    AppImage(
                        image = R.drawable.insta_share,
                        modifier = Modifier
                            .size(18.dp)
                            .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.white))
                    )
                }
            }
        }
        // The bottom gap is only 6dp against the 12dp top spacer, so the card ends closer to the
        // panel than it starts to its first content.
        Spacer(modifier = Modifier.height(6.dp))
    }
}
