/*
 * Draws a pin invite card: a bordered orange box with a cropped image filling it, and over the
 * image a row. The row's left 55% column holds a title, a subtitle and a white rounded button, and
 * its right 45% is empty. The user's language picks which of two text-size pairs is used. Tapping
 * the button builds the pin's share URL from its id and adds UTM parameters. It then passes the
 * URL to ShareUtil with a PinInviteShareAction callback built from the pin and the context.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.links.addUtmParams
import app.share.ShareUtil
import app.share.UserPrefs
import app.theme.label12
import app.theme.label14
import app.theme.label18
import app.theme.label8
import app.theme.typography
import app.ui.common.AppImage
import app.ui.common.ShuruPrimaryButton
import com.android.zero.R
import com.android.zero.feed.data.models.dto.ProfilePinModel

@Composable
fun PinInviteFriendsCard(pinDetails: ProfilePinModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // These languages get the smaller text styles
    val fontScale = UserPrefs.getLanguage(context).let {
        // Any language code not in the list, including an unknown one, falls to false and keeps
        // the larger styles.
        when (it) {
            "ml", "ta", "te", "or" -> { true }
            else -> { false }
        }
    }
    // Padding is first in the modifier chain, so the 10dp gap sits outside the border and the
    // background rather than inside them.
    Box(
        modifier = modifier
            .padding(10.dp)
            .border(
                width = 1.dp,
                color = colorResource(id = R.color.color_FAE8ED),
                shape = RoundedCornerShape(10.dp)
            )
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.primary_orange_600))
    ) {
        // The image is the Box's first child, so it is drawn underneath the Row that follows. Crop
        // scales it to cover the whole box without leaving bars.
        AppImage(
            image = "https://media.app.example/input/1688547562507.png",
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.TopEnd),
            contentDescription = "Invite Friends Card Image",
            contentScale = ContentScale.Crop,
            crossfade = true
        )

        Row(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(all = 24.dp), verticalAlignment = Alignment.CenterVertically) {
            // The zero width plus weight 0.55, paired with the 0.45 spacer below, splits the row's
            // inner width 55 to 45. For example, 300dp gives a 165dp text column and 135dp of
            // blank space.
            Column(
                modifier = Modifier
                    .width(0.dp)
                    .weight(0.55f)
            ) {
                // When fontScale is true, the title uses label14 and the subtitle label8;
                // otherwise they use label18 and label12.
                Text(
                    text = stringResource(R.string.request_friends),
                    color = colorResource(R.color.white),
                    style = if (fontScale) typography.label14 else typography.label18,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(6.dp))
                Text(
                    text = stringResource(R.string.request_friends_subtitle),
                    color = colorResource(R.color.white),
                    style = if (fontScale) typography.label8 else typography.label12,
                    fontWeight = FontWeight.Medium
                )
                Spacer(modifier = Modifier.height(20.dp))
                // pinDetails.id is read when the button is tapped. For id 42 the pin path ends in
                // /pin/42, and then addUtmParams receives "pin", "share" and "pif". The button
                // content is a shared singleton rather than a lambda built on each composition.
                ShuruPrimaryButton(modifier = Modifier.clip(
                    RoundedCornerShape(100.dp)
                ), content = PinInviteFriendsSingletons.inviteFriendsContent, color = colorResource(id = R.color.white), onClick = {
                    val url = "https://app.example/pin/${pinDetails.id}"
                    ShareUtil.shareWithCallback(context = context, url = url.addUtmParams("pin", "share", "pif"), callback = PinInviteShareAction(pinDetails, context));
                })
            }
            Spacer(modifier = Modifier.weight(0.45f))
        }
    }
}
