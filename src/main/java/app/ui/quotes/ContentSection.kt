/*
 * Renders a user's name line and, below it, an optional profession row with a tinted icon,
 * swapping in prompt strings when showPlaceholders is set. The caller's textAlign drives both text
 * blocks, and getHorizontalArrangement maps it to where the profession row places its content.
 * Tapping either line calls its own requireLogin handler.
 */
package app.ui.quotes

import app.theme.label10
import app.theme.label16
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.share.clickableWithoutIndicator
import app.theme.typography
import app.theme.Dimens
import com.android.zero.R

@Composable
fun ContentSection(
    modifier: Modifier = Modifier,
    userName: String,
    textAlign: TextAlign,
    profession: String?,
    showPlaceholders: Boolean
) {
    // In placeholder mode, userName is ignored entirely in favour of the prompt string.
    val nameText = if (showPlaceholders) stringResource(R.string.add_your_name_here) else userName
    // The placeholder also replaces a null profession, so in placeholder mode the profession row
    // is always shown.
    val professionText = if (showPlaceholders) stringResource(R.string.add_your_profession_here) else profession

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The name line is drawn even when userName is empty. fillMaxWidth lets textAlign position
        // it and makes the whole width tappable.
        Text(
            text = nameText,
            modifier = Modifier
                .fillMaxWidth()
                .clickableWithoutIndicator {
                    requireLoginForName()
                },
            fontWeight = FontWeight.Bold,
            textAlign = textAlign,
            style = typography.label16
        )

        // Both null and "" hide the row. For example, profession = "" with showPlaceholders =
        // false renders only the name.
        if (!professionText.isNullOrEmpty()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickableWithoutIndicator {
                        requireLoginForProfession()
                    },
                // Row content follows the text alignment
                horizontalArrangement = getHorizontalArrangement(textAlign),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_shop_24),
                    contentDescription = "Profession Icon",
                    modifier = Modifier.size(Dimens.iconSize),
                    tint = colorResource(id = R.color.color_E14735)
                )

                Spacer(modifier = Modifier.width(Dimens.spacing))

                // This Text sizes to its content, so textAlign only matters once it wraps. Its
                // horizontal placement comes from the row's arrangement.
                Text(
                    text = professionText,
                    color = colorResource(id = R.color.color_767676),
                    fontWeight = FontWeight.Medium,
                    textAlign = textAlign,
                    style = typography.label10
                )
            }
        }
    }
}
