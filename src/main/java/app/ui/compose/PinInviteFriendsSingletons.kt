/*
 * Holds one fixed composable label for inviting friends: centred, orange, semibold text in the
 * label12 style, with 28dp horizontal and 4dp vertical padding. As an object property, the lambda
 * is created once and the same instance is given to every caller.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.typography
import app.theme.label12
import com.android.zero.R

object PinInviteFriendsSingletons {
    val inviteFriendsContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.invite_friend),
            modifier = Modifier.padding(horizontal = 28.dp, vertical = 4.dp),
            color = colorResource(R.color.primary_orange_600),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = typography.label12
        )
    }
}
