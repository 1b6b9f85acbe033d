/*
 * Holds fixed dp size tokens in one shared object. In declaration order, the values run 1 dp, 2
 * dp, then 4 dp to 64 dp in 2 dp steps. The names reuse those of Spacing, but most map to a
 * different value: Sizes.small is 6 dp, while Spacing.small is 8 dp.
 */
package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * App-wide size tokens (dp).
 */
object Sizes {
    /**
     * Only the gap from xs to xxs is 1 dp; each later token is 2 dp above the one before it.
     */
    val xs: Dp = 1.dp
    val xxs: Dp = 2.dp
    val sMicro: Dp = 4.dp
    val small: Dp = 6.dp
    val sTiny: Dp = 8.dp
    val medium: Dp = 10.dp
    val mTiny: Dp = 12.dp
    val large: Dp = 14.dp
    val lSmall: Dp = 16.dp
    val lMicro: Dp = 18.dp
    val lTiny: Dp = 20.dp
    val xLarge: Dp = 22.dp
    val xlSmall: Dp = 24.dp
    val xlMicro: Dp = 26.dp
    val xlTiny: Dp = 28.dp
    val xxLarge: Dp = 30.dp
    val xxlSmall: Dp = 32.dp
    val xxlMicro: Dp = 34.dp
    val xxlTiny: Dp = 36.dp
    val giant: Dp = 38.dp
    val xgSmall: Dp = 40.dp
    val xgMedium: Dp = 42.dp
    val xgLarge: Dp = 44.dp
    val xgiant: Dp = 46.dp
    val xlgMicro: Dp = 48.dp
    val xlgTiny: Dp = 50.dp
    val xlgSmall: Dp = 52.dp
    val xlgMedium: Dp = 54.dp
    val xlgLarge: Dp = 56.dp
    val xlgGiant: Dp = 58.dp
    val xxxlgSmall: Dp = 60.dp
    val xxxlgMedium: Dp = 62.dp
    val xxxlgLarge: Dp = 64.dp
}
