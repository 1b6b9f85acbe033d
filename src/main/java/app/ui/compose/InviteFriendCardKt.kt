/*
 * Draws one leaderboard user as a centred Compose column: a fixed-size box holding a circular
 * photo with a rank badge over it, then the name, the location and a gradient pill button. The
 * user's rank sets the box and photo sizes. The photo and the pill each keep their own remembered
 * click timestamp, and each passes a deep link from the user to DeepLinkHandler. Nullable fields
 * fall back to empty text, a default photo URL or a fixed "10 People" label.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.DeepLinkHandler
import app.theme.typography
import app.theme.label10
import app.theme.label8
import app.ui.common.AppImage
import com.android.zero.R
import com.android.zero.customview.data.LeaderBoardUser

// Leaderboard entry: avatar with rank badge, name, location and invited-count button
@Composable
fun UserItem(leaderBoardUser: LeaderBoardUser) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rank 1 gets a 125.dp outer box and every other rank 100.dp, so the top entry is drawn
        // larger.
        val size = if (leaderBoardUser.rank == 1) 125.dp else 100.dp
        Box(modifier = Modifier.size(size)) {
            // The photo circle is 25.dp smaller than its box in both cases (100.dp in 125.dp,
            // 75.dp in 100.dp) and is centred in it, which leaves a margin around the circle.
            val widthImage = if (leaderBoardUser.rank == 1) 100.dp else 75.dp
            // Clicks within one second of the last handled click are ignored
            var lastAvatarClickTime by remember { mutableStateOf(0L) }
            // The shadow, background and white border all use CircleShape on the sized box.
            // Clickable comes after them, so the whole photo box takes taps.
            Box(
                modifier = Modifier
                    .size(widthImage)
                    .shadow(
                        elevation = 2.dp,
                        shape = CircleShape
                    )
                    .align(Alignment.Center)
                    .background(
                        Color.Transparent,
                        CircleShape
                    )
                    .border(
                        width = 2.dp,
                        Color.White,
                        CircleShape
                    )
                    .clickable {
                        // This uses wall-clock milliseconds. For example, if the last handled tap
                        // was at 5,000 and now is 5,600, the gap is 600, which is under 1000, so
                        // the tap is dropped. At 6,000 the gap is exactly 1000 and the tap goes
                        // through.
                        val now = System.currentTimeMillis()
                        if (now - lastAvatarClickTime >= 1000L) {
                            // The timestamp is stored before the deep-link check. A tap on a user
                            // with no deep link still opens a new one-second window.
                            lastAvatarClickTime = now
                            // Reading the value into a local val lets the null check smart-cast it
                            // to non-null for the handler call.
                            val deepLink = leaderBoardUser.deepLink
                            if (deepLink != null) {
                                DeepLinkHandler.handleDeepLink(deepLink)
                            }
                        }
                    }
            ) {

                //Image User rank
                val imageUrlLocal =
                    leaderBoardUser.imageUrl?.ifEmpty { "https://media.app.example/input/1713775203327.png" }
                        ?: "https://media.app.example/input/1713775203327.png"
                // The photo fills the circle with Crop scaling. A null imageUrl and an empty one
                // both end up with the same default URL, through ifEmpty and the elvis operator.
                AppImage(
                    image = imageUrlLocal,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(1f),
                    contentScale = ContentScale.Crop,
                    contentDescription = "",
                )

                //Rank badge
                AppImage(
                    image =  when(leaderBoardUser.rank){
                        // Only ranks 1, 2 and 3 map to a badge URL; any other rank passes an empty
                        // string. The badge is drawn after the photo, so it sits on top at 36.dp,
                        // bottom centre.
                        1 -> {
                            "https://media.app.example/input/1713775504744.png"
                        }
                        2 -> {
                            "https://media.app.example/input/1712666843625.png"
                        }
                        3 -> {
                            "https://media.app.example/input/1713248870106.png"
                        }
                        else -> {
                            ""
                        }
                    },
                    modifier = Modifier
                        .size(36.dp)
                        .align(Alignment.BottomCenter),
                    contentScale = ContentScale.Fit,
                    contentDescription = "",
                )
            }
        }
        // Leaves an 8.dp gap between the photo box and the name.
        Spacer(modifier = Modifier.height(8.dp))
        //User Name
        Text(
            text = leaderBoardUser.name ?: "",
            color = Color.Black,
            fontWeight = FontWeight.SemiBold,
            style = typography.label10
        )

        //Location
        Text(
            text = leaderBoardUser.location?.displayLocation ?:"",
            color = colorResource(id = R.color.icon_color_717171),
            fontWeight = FontWeight.Medium,
            style = typography.label8
        )
        SpacerHelper(modifier = Modifier, hight = 4)
        //Total people invited
        var lastCtaClickTime by remember { mutableStateOf(0L) }
        // The label comes from the user, or is "10 People" when null. Background comes before
        // padding, so the gradient covers the padded area. Clickable also comes before padding, so
        // the padding is part of the tap area.
        Text(
            text = leaderBoardUser.totalPeopleInvitedCtaText ?: "10 People",
            modifier = Modifier
                .background(
                    shape = RoundedCornerShape(24.dp),
                    brush = Brush.verticalGradient(listOf(
                        colorResource(id = R.color.color_DB3505),
                        colorResource(id = R.color.color_FF3900)
                    )),
                )
                .clickable {
                    // This timestamp is separate from the photo's, so a tap on one does not hold
                    // back the other. It follows the same one-second rule.
                    val now = System.currentTimeMillis()
                    if (now - lastCtaClickTime >= 1000L) {
                        lastCtaClickTime = now
                        DeepLinkHandler.handleDeepLink(leaderBoardUser.totalPeopleInvitedCtaDeepLink)
                    }
                }
                .padding(
                    vertical = 6.dp,
                    horizontal = 12.dp
                ),
            color = colorResource(id = R.color.white),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = typography.label10
        )
    }
}
