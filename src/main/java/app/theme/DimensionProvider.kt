/*
 * Supplies a DpScale to composables through a static composition local; DimensionProvider chooses
 * it, from the given dimens or the screen width, and Dimens reads it back.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration

val LocalDimens: ProvidableCompositionLocal<DpScale> = staticCompositionLocalOf { DpRanges.dpRange1To96 }

@Composable
fun DimensionProvider(
    dimens: DpScale? = null,
    @Suppress("UNUSED_PARAMETER") typography: Typography? = null,
    content: @Composable () -> Unit
) {
    val configuration = LocalConfiguration.current
    // With no keys, remember keeps the first scale even if dimens or screen width later change.
    val dpScale = remember {
        dimens ?: run {
            val screenWidthDp = configuration.screenWidthDp
            when {
                // A 320dp-wide screen gets dpRange1To96; 360dp and wider get dpRange1To128.
                screenWidthDp < 360 -> DpRanges.dpRange1To96
                else -> DpRanges.dpRange1To128
            }
        }
    }
    CompositionLocalProvider(LocalDimens provides dpScale) {
        content()
    }
}

val Dimens: DpScale
    @Composable
    get() = LocalDimens.current
