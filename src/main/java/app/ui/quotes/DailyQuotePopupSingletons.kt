/*
 * Holds two fixed composable lambdas for the daily quote popup's button content: a share row and a
 * view-more row. Because they are vals in an object, every use passes the same lambda instance
 * rather than a new one. Both rows use the same padding and vertical centering, so the two buttons
 * line up.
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

object DailyQuotePopupSingletons {

    /**
     * A WhatsApp icon, a gap of Dimens.spacing, then the share label, both in white; the label
     * stays on one line and long text ends in an ellipsis.
     */
    val shareButtonLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = Dimens.paddingHorizontal, vertical = Dimens.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The color filter tints the whole drawable white, whatever colors it has itself.
            Image(
                painter = painterResource(R.drawable.ic_new_whatsapp),
                contentDescription = "Share Icon",
                modifier = Modifier.size(Dimens.imageSize),
                colorFilter = ColorFilter.tint(colorResource(R.color.white))
            )
            Spacer(Modifier.width(Dimens.spacing))
            Text(
                text = stringResource(id = R.string.share),
                color = colorResource(id = R.color.white),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.label12
            )
        }
    }

    /**
     * Text only, with no icon: the view-more label in black and underlined, one line with an
     * ellipsis, in the same label12 style as the share label.
     */
    val viewMoreButtonLambda: @Composable () -> Unit =  {
        Row(
            modifier = Modifier.padding(horizontal = Dimens.paddingHorizontal, vertical = Dimens.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.view_more_status),
                color = colorResource(id = R.color.black),
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                textDecoration = TextDecoration.Underline,
                maxLines = 1,
                style = typography.label12
            )
        }
    }
}
