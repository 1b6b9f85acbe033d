/*
 * Builds the body as one padded, full-width column in a fixed order: an optional bold subtitle,
 * then the messages, then the invite row. The message rows and the invite row both come from
 * WelcomeCardComposables.
 */
package app.ui.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.label14
import app.theme.typography
import com.android.zero.R

/**
 * The welcome card's content: the subtitle, each message as a text item and the invite row
 * (WelcomeCardComposables). An empty subtitle is left out.
 */
@Composable
fun WelcomeCardMessages(subtitle: String?, messages: List<String>) {
    // The 16dp side and 12dp vertical padding apply to every child. Each message adds its own 8dp
    // top gap inside this.
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        // A null subtitle and an empty one both skip the bold line, so the first message then sits
        // at the top.
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                color = colorResource(R.color.black),
                fontWeight = FontWeight.Bold,
                style = typography.label14
            )
        }
        // An empty list adds no rows, and the invite row follows the subtitle directly.
        messages.forEach { message ->
            WelcomeCardComposables.textItemLambda(message, Modifier.padding(top = 8.dp))
        }
        // Composed last on every call, whether or not there are any messages.
        WelcomeCardComposables.inviteButtonLambda()
    }
}
