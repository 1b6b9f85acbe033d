/*
 * Holds two reusable composable lambdas for a welcome card. The first draws caller-supplied text
 * across the full width of the caller's modifier, in grey medium-weight label10, with room for at
 * least two lines. The second takes no arguments and draws a centred row pairing a small invite
 * icon with the invite label in a shared grey.
 */
package app.ui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import app.theme.typography
import app.theme.label10
import app.theme.label12
import com.android.zero.R

/**
 * Shared composable lambdas used by the WelcomeCard.
 */
object WelcomeCardComposables {
    
    /**
     * Renders a single text item, at most two lines tall at minimum.
     */
    val textItemLambda: @Composable (String, Modifier) -> Unit = { item, modifier ->
        Text(
            text = item,
            modifier = modifier.fillMaxWidth(),
            color = colorResource(R.color.color_545454),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start,
            minLines = 2,
            style = typography.label10
        )
    }

    /**
     * Renders the invitation row.
     */
    val inviteButtonLambda: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 28.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The size is fixed at 14dp whatever the drawable's intrinsic size, and the tint
            // recolours the drawable with the same colour resource the label uses.
            Icon(
                painter = painterResource(R.drawable.ic_invite_24),
                contentDescription = "Invite People",
                modifier = Modifier.size(14.dp),
                tint = colorResource(R.color.color_767575)
            )
            // This 8dp gap separates icon and label, and because the row is centred, icon, gap and
            // text are centred as one group.
            Spacer(modifier = Modifier.width(8.dp))
            // The label comes from a string resource, so it follows the device locale, while the
            // icon's content description above is a fixed literal.
            Text(
                text = stringResource(R.string.invite_friends_button),
                color = colorResource(R.color.color_767575),
                style = typography.label12
            )
        }
    }
}
