/*
 * Defines a shared composable slot that shows the localized reset text as a semibold orange label.
 */
package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme.label14
import app.theme.typography
import com.android.zero.R

/**
 * Stored as a composable lambda value rather than a function, so it can be passed directly
 * wherever a slot parameter is expected.
 */
internal val resetLabel: @Composable () -> Unit = {
    Text(
        text = stringResource(id = R.string.reset),
        color = colorResource(id = R.color.primary_orange_600),
        fontWeight = FontWeight.SemiBold,
        style = typography.label14
    )
}
