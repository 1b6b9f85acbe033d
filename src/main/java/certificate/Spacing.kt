/*
 * Emits a Spacer of the given height in dp and returns a separate width-filling modifier for the
 * caller to apply elsewhere; fraction defaults to full width.
 */
package certificate

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun spacerThenFillWidth(
    height: Float,
    modifier: Modifier = Modifier,
    fillModifier: Modifier = Modifier,
    fraction: Float = 1f,
): Modifier {
    Spacer(modifier.height(height.dp))
    return fillModifier.fillMaxWidth(fraction)
}
