/*
 * Two composables draw one supporter slot each: one for the current user with a "+" badge, and one
 * for another supporter with a star badge and a shortened name. Each keeps its own remembered
 * click timestamp, so a tap is accepted at most once per second. An accepted tap opens the item's
 * deep link when it is non-empty. Otherwise the supporter item pushes a profile screen for the
 * supporter's id onto the fragment back stack.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.base.BaseActivity
import app.permission.DeepLinkHandler
import app.share.CommonUtils
import app.share.openFragment
import app.theme.label10
import app.theme.typography
import app.ui.common.AppImage
import app.ui.common.avatar
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.dtos.response.SupporterDataConfig
import com.android.zero.profile.ProfileFragment

@Composable
fun SelfSupporterUserItem(dataConfig: SupporterDataConfig) {
    // Only this user's name reaches the avatar, while its image URL comes from dataConfig.
    val user = CommonUtils.getCurrentUser(LocalContext.current)
    // Clicks within one second of the previous accepted click are ignored
    var lastClickTime by remember { mutableStateOf(0L) }

    Box(
        modifier = Modifier.clickable {
            val currentClickTime = System.currentTimeMillis()
            // lastClickTime starts at 0, so the first tap always passes. A second tap 400 ms later
            // gives 400, which is below 1000 and is dropped. A tap 1000 ms or more after the last
            // accepted one passes.
            if (currentClickTime - lastClickTime >= 1000L) {
                lastClickTime = currentClickTime
                // A null or empty deep link makes the tap do nothing. The timestamp is still
                // updated first, so taps in the next second stay blocked.
                dataConfig.deepLink?.takeIf { it.isNotEmpty() }?.let { deepLink ->
                    DeepLinkHandler.handleDeepLink(dataConfig.deepLink)
                }
            }
        },
    ) {
        Column(
            modifier = Modifier.padding(top = 4.dp, start = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box {
                // The avatar is padded 4dp from the top-start, so the badge placed at the Box's
                // top-start corner overlaps its edge.
                avatar(
                    modifier = Modifier
                        .padding(top = 4.dp, start = 4.dp)
                        .size(45.dp), imageUrl = dataConfig.imageUrl, name = user.name,
                    size = 45.dp
                )
                // zIndex 2f makes this badge draw above the avatar inside the Box.
                Text(
                    text = "+",
                    modifier = Modifier
                        .size(20.dp)
                        .shadow(2.dp, CircleShape)
                        .background(colorResource(id = R.color.white))
                        .zIndex(2f)
                        .background(colorResource(id = R.color.white), CircleShape),
                    textAlign = TextAlign.Center,
                    color = Color.LightGray,
                    fontWeight = FontWeight.Bold,
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = dataConfig.name ?: stringResource(id = R.string.you),
                color = colorResource(id = R.color.black),
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                style = typography.label10,
            )
        }
    }
}

@Composable
fun SupporterUserItem(supporter: SupporterDataConfig, index: Int = 0) {
    val supporterColor = listOf(
        R.color.first_star, R.color.fourth_star,
        R.color.third_star, R.color.second_star
    )

    // Clicks within one second of the previous accepted click are ignored
    var lastClickTime by remember { mutableStateOf(0L) }

    Box(modifier = Modifier) {
        // The clickable comes after padding, so the 4dp top padding lies outside the tappable
        // area.
        Column(
            modifier = Modifier
                .padding(top = 4.dp)
                .clickable {
                    val currentClickTime = System.currentTimeMillis()
                    if (currentClickTime - lastClickTime >= 1000L) {
                        lastClickTime = currentClickTime
                        // isNullOrEmpty sends both a null and an empty link to the profile branch.
                        if (!supporter.deepLink.isNullOrEmpty()) {
                            DeepLinkHandler.handleDeepLink(supporter.deepLink)
                        } else {
                            val activity =
                                ApplicationContext.activityContext as BaseActivity
                            // The profile fragment goes into android.R.id.content, the activity's
                            // root content view. It is added to the back stack so Back returns to
                            // this screen, and postId is null because no post is in context.
                            activity.supportFragmentManager.openFragment(
                                ProfileFragment.ProfileFragmentFactory.newInstance(
                                    uid = supporter.id,
                                    postId = null
                                ),
                                containerId = android.R.id.content,
                                addToBackStack = true
                            )
                        }

                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box {
                // The 6dp start and top padding shifts the avatar so the 24dp star at the Box's
                // top-start sits over its corner.
                avatar(
                    modifier = Modifier
                        .padding(start = 6.dp, top = 6.dp)
                        .size(45.dp),
                    imageUrl = supporter.imageUrl, name = supporter.name,
                    size = 45.dp
                )
                AppImage(
                    image = R.drawable.ic_start_24,
                    modifier = Modifier
                        .size(24.dp)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            val name = supporter.name?.let {
                // The cut keeps at most 12 characters. A 15-character name shows its first 12 plus
                // "..", 14 characters in all, while a 12-character name is shown unchanged.
                if (it.length > 12) it.substring(0, 12) + ".." else it
            }

            // maxLines = 1 still clips names that are too wide after the 12-character cut. A null
            // name shows "Sample User".
            Text(
                text = name ?: "Sample User",
                color = colorResource(id = R.color.color_646464),
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                style = typography.label10,
            )
        }
    }
}
