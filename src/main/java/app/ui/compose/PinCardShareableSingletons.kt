/*
 * Holds three composable lambdas that draw the inner content of share buttons: a WhatsApp icon
 * with a one-line label, a bare download icon, and a bare purple share icon. Each is built once as
 * a property, so callers get the same lambda instance on every recomposition. None of them wraps
 * its pieces in a layout, so the enclosing container decides how they are arranged.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.typography
import app.theme.label14
import com.android.zero.R

internal object PinCardShareableSingletons {
    /**
     * maxLines 1 with ellipsis keeps a long translated label from wrapping and pushing the icon
     * out of line.
     */
    val whatsappShareContent: @Composable (() -> Unit) = {
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_whatsapp_share),
            contentDescription = "Whatsapp Icon",
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.share),
            color = colorResource(id = R.color.color_64B161),
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = typography.label14
        )
        Spacer(modifier = Modifier.width(8.dp))
    }
    /**
     * The 4 dp horizontal padding is applied inside the 32 dp size, so the drawn image gets a 24
     * dp wide by 32 dp tall area.
     */
    val shareDownloadContent: @Composable (() -> Unit) = {
        Spacer(modifier = Modifier.width(8.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_download),
            contentDescription = "Share",
            modifier = Modifier
                .size(32.dp)
                .padding(horizontal = 4.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
    }
    /**
     * Uses 12 dp spacers, wider than the other two, and shows no text.
     */
    val sharePurpleContent: @Composable (() -> Unit) = {
        Spacer(modifier = Modifier.width(12.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_share_purple),
            contentDescription = "Share",
            modifier = Modifier.size(24.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))
    }
}
