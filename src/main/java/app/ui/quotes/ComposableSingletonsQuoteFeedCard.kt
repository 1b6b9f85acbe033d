/*
 * Holds two fixed composable content lambdas for a quote feed card. One draws a white share icon
 * beside a white one-line label; the other draws a black, underlined one-line label. Both use the
 * same padding on a vertically centred row. They read only resources and theme values, so each
 * lambda is created once and reused.
 */
package app.ui.quotes

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import app.theme.typography
import app.theme.label12
import app.theme.Dimens
import com.android.zero.R

object ComposableSingletonsQuoteFeedCard {
    /**
     * Share button content: an icon, a gap, then a label.
     */
    val `lambda-1`: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The tint recolours the drawable white so the icon matches the label, whatever
            // colours the drawable has.
            Image(
                modifier = Modifier.size(Dimens.iconSize),
                painter = painterResource(R.drawable.ic_new_whatsapp),
                contentDescription = "Share Icon",
                colorFilter = ColorFilter.tint(colorResource(R.color.white))
            )
            // The gap uses the same Dimens.spacing as the row's vertical padding, so the space
            // between icon and label equals the top and bottom inset.
            Spacer(Modifier.width(Dimens.spacing))
            // One line with an ellipsis keeps the button a single row high when the localised
            // label is long.
            Text(
                text = stringResource(R.string.share),
                color = colorResource(R.color.white),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.label12
            )
        }
    }
    /**
     * View-more link content: text only, with no icon or spacer.
     */
    val `lambda-2`: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The underline and black colour set this link apart from the white share label, and
            // it is also cut to one line.
            Text(
                text = stringResource(R.string.view_more_status),
                color = colorResource(R.color.black),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textDecoration = TextDecoration.Underline,
                style = typography.label12
            )
        }
    }
}
