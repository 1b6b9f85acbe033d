/*
 * Draws a rounded, bordered card with stacked labels, helper text and a button on the left and an
 * 80 dp image on the right. The language from UserPrefs picks the helper text style, and the
 * button opens ProfilePinFragment in the share section for the given pin. The button's label comes
 * from one composable held in SharePinCardSingletons.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import pins.ProfilePinFragment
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

@Composable
fun SharePinCard(pinDetails: ProfilePinModel, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val language = UserPrefs.getLanguage(context)
    // The Malayalam, Odia, Tamil and Telugu codes switch the helper text from label10 to label8;
    // any other value keeps label10.
    val isCondensed = language in listOf("ml", "or", "ta", "te")
    // Card (root)
    val cardModifier = modifier
        .clip(RoundedCornerShape(10.dp))
        .border(1.dp, colorResource(R.color.color_nav_item_bg_1), RoundedCornerShape(10.dp))
        .fillMaxWidth()
        .background(colorResource(R.color.color_FFF8FA))
        .padding(24.dp)

    // The card clips and borders with the same 10 dp shape and paints its background before the 24
    // dp padding, so the colour fills the whole card while the content sits 24 dp inside; children
    // are 24 dp apart and centred vertically.
    Row(
        modifier = cardModifier,
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left: Column with label, textblocks, button
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            // The two headline lines stack with no gap between them.
            Text(
                text = stringResource(R.string.set_as_your),
                color = colorResource(R.color.color_353535),
                fontWeight = FontWeight.Medium,
                style = typography.label12
                )
            Text(
                text = stringResource(R.string.whatsapp_status),
                color = colorResource(R.color.primary_orange_600),
                fontWeight = FontWeight.SemiBold,
                style = typography.label18
            )
            // The 6 dp gap comes before the helper text, whose style is the only part of the card
            // that depends on the language.
            Spacer(Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.pin_share_card_helper),
                color = colorResource(R.color.color_545454),
                style = if (isCondensed) typography.label8 else typography.label10,
            )


            // The left column has weight 1, so it takes whatever width the 80 dp image and the 24
            // dp spacing leave.
            Spacer(Modifier.height(20.dp))
            // A click casts the activity context to BaseActivity, and its fragment manager opens a
            // ProfilePinFragment for this pin in the SHARE section over android.R.id.content with
            // a bottom-to-top transition. The 100 dp radius fully rounds the button's ends at any
            // height up to 200 dp.
            ShuruPrimaryButton(
                modifier = Modifier.clip(RoundedCornerShape(100.dp)), // corner radius 100

                onClick = {
                    (ApplicationContext.activityContext as BaseActivity).supportFragmentManager.openFragment(
                        ProfilePinFragment.newInstance(ProfileSection.SHARE, pinDetails),
                        android.R.id.content,
                        true,
                        false,
                        TransitionType.BOTTOM_TO_TOP
                    )
                },
                color = colorResource(R.color.primary_orange_600),
                content =  SharePinCardSingletons.sharePinLambda
            )
        }

        // Right: Card Image
        AppImage(
            image = "https://media.app.example/input/1688540698322.webp",
            modifier = Modifier.width(80.dp),
            contentDescription = "Card Image",
            crossfade = true,
        )
    }
}

// Content of the share button
internal object SharePinCardSingletons {
    /**
     * One composable instance is shared by every card, so the button content isn't rebuilt on each
     * recomposition.
     */
    val sharePinLambda: @Composable () -> Unit = { Text(text = "Share Pin") }
}
