/*
 * Composable card inviting the user to set a profile pin image as their picture: a text column
 * with a share button beside a remote image. The helper text style depends on the stored language.
 * The button opens the profile pin screen in share mode with picture sharing pre-selected, passing
 * along the given pin details.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.base.BaseActivity
import app.models.ProfileSection
import app.share.TransitionType
import app.share.UserPrefs
import app.share.openFragment
import app.theme.typography
import app.theme.label10
import app.theme.label12
import app.theme.label18
import app.theme.label8
import app.ui.common.AppImage
import app.ui.common.ShuruPrimaryButton
import com.android.zero.R
import com.android.zero.common.ApplicationContext
import com.android.zero.feed.data.models.dto.ProfilePinModel
import pins.ProfilePinFragment

@Composable
fun ShareProfilePictureCard(
    pinDetails:ProfilePinModel,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // The language code is read from preferences on each recomposition and is used here only to
    // pick the helper text size.
    val language = UserPrefs.getLanguage(context)
    // Scripts with tall glyphs get a smaller helper text style
    val tallLanguage = language == "ml" || language == "or" || language == "ta" || language == "te"

    // Clip comes first, so the border and background both follow the 10dp rounded shape. Padding
    // comes last, so it insets the content inside the coloured area.
    Row(
        modifier = modifier.clip(RoundedCornerShape(10.dp))
            .border(1.dp, colorResource(id = R.color.color_BCD2CD), RoundedCornerShape(10.dp))
            .fillMaxWidth()
            .background(colorResource(id = R.color.color_F3F7F6))
            .padding(24.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 lets the text column take all the width left after the 80dp image and the 24dp
        // gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.set_as_your),
                color = colorResource(id = R.color.color_353535),
                fontWeight = FontWeight.Medium,
                style = typography.label12
            )
            Text(
                text = stringResource(id = R.string.whatsapp_picture),
                color =colorResource(id = R.color.color_196454),
                fontWeight = FontWeight.SemiBold,
                style = typography.label18
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(id = R.string.pin_share_image_helper),
                color = colorResource(id = R.color.color_545454),
                style = if (tallLanguage) {
                    typography.label8
                } else typography.label10
            )
            Spacer(modifier = Modifier.height(20.dp))
            // On click, the current activity is cast to BaseActivity and the pin screen is opened
            // over android.R.id.content, the whole window content, with a bottom-to-top
            // transition. The 100dp corner clip gives the button rounded ends.
            ShuruPrimaryButton(
                onClick = {
                    var activity = ApplicationContext.activityContext as BaseActivity
                    val fragmentManager = activity.supportFragmentManager
                    fragmentManager.openFragment(
                        ProfilePinFragment.newInstance(ProfileSection.SHARE, pinModel = pinDetails, initialShareTypeParam = ShareContentType.PICTURE),
                        android.R.id.content,
                        true,
                        false,
                        TransitionType.BOTTOM_TO_TOP
                    )
                },
                modifier = Modifier.clip(RoundedCornerShape(100.dp)),
                color = colorResource(id = R.color.color_196454)
            ) {
                Text(text = stringResource(id = R.string.share_profile_picture))
            }
        }
        // Fixed remote artwork, 80dp wide, that crossfades in when loaded and is centred
        // vertically by the row.
        AppImage(
            "https://media.app.example/input/1688540698324.webp",
            Modifier.width(80.dp),
            "Card Image",
            crossfade = true
        )
    }
}
