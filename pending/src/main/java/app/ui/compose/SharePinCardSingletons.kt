/*
 * Keeps one shared composable lambda that draws the set_status string as a centered, semi-bold
 * white label with 28dp horizontal and 4dp vertical padding in the 12 label style. As a val in an
 * object, it is created once, so every caller reuses the same instance.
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
import app.theme.AppTypography
import com.android.zero.R

internal object SharePinCardSingletons {
    val sharePinLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.set_status),
            modifier = Modifier.padding(
                horizontal = 28.dp,
                vertical = 4.dp
            ),
            color = colorResource(id = R.color.white),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = AppTypography.getLabel12(AppTypography.typography)
        )
    }
}
