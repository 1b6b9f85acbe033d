/*
 * Holds one reusable composable lambda. It draws a centred, semibold white label from a string
 * resource, padded 28 dp sideways and 4 dp above and below.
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

object ComposableSingletons {
    /**
     * Declared once inside an object, so every caller gets the same lambda instance instead of a
     * new one per call site.
     */
    val shareProfileLambda: @Composable () -> Unit = @Composable {
        Text(
            modifier = Modifier
                .padding(horizontal = 28.dp, vertical = 4.dp),
            textAlign = TextAlign.Center,
            text = stringResource(R.string.set_whatsapp_dp),
            color = colorResource(id = R.color.white),
            fontWeight = FontWeight.SemiBold,
            style = typography.label12
        )
    }
}
