/*
 * Holds two fixed composable text labels for pin details: an orange view-more label and a white
 * copy-pin label, both semibold in the label14 style. Because they are object properties, each
 * lambda is created once, and every caller gets that same instance instead of a new lambda per
 * use.
 */
package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.typography
import app.theme.label14
import com.android.zero.R

object PinDetailsSingletons {
    val pinViewMoreContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.pin_view_more),
            color = colorResource(R.color.primary_orange_600),
            fontWeight = FontWeight.SemiBold,
            style = typography.label14
        )
    }

    val copyPinContent: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.copy_pin),
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
            style = typography.label14
        )
    }
}
