/*
 * Keeps one shared composable lambda that renders the view-profile label with 8 dp horizontal and
 * 4 dp vertical padding in the label10 style, so callers reuse a single instance across
 * recompositions.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.typography
import app.theme.label10
import com.android.zero.R

object PinBottomSheetSingletons {
    val textLambda: @Composable (() -> Unit) = {
        Text(
            stringResource(R.string.view_profile),
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            style = typography.label10
        )
    }
}
