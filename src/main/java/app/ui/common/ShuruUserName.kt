/*
 * Shows a user's name on one line, with a verified badge after it when the user is marked
 * verified.
 */
package app.ui.common

import app.theme.label14
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.typography
import com.android.zero.R
import com.android.zero.feed.data.models.User

@Composable
fun ShuruUserName(
    modifier: Modifier = Modifier,
    user: User
) = Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically
) {
    // The name is cut to its first 15 characters before layout, so a 20-character name shows only
    // 15, and a null name shows empty text. Ellipsis still applies if those 15 characters overflow
    // the width.
    Text(
        text = user.name?.let { it.take(15) } ?: "",
        fontWeight = FontWeight.SemiBold,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = typography.label14
    )
    // The spacer and the badge appear together only for verified users, so unverified names have
    // no trailing gap.
    if (user.verified) {
        Spacer(modifier = Modifier.width(4.dp))
        ShuruImage(
            modifier = Modifier.size(18.dp),
            model = R.drawable.blue_tick,
            contentDescription = ""
        )
    }
}
