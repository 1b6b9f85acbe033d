/*
 * Holds fixed dp spacing tokens in one shared object, from 2 dp to 64 dp in 2 dp steps. Apart from
 * xs, each name is 2 dp larger than the same name in Sizes; for example, medium is 12 dp here and
 * 10 dp there.
 */
package app.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * App-wide spacing scale and size tokens (dp).
 */
object Spacing {
    /**
     * Spacing.xs equals Sizes.xxs, so switching a reference between the two objects changes its
     * value.
     */
    val xs: Dp = 2.dp
    val xxs: Dp = 4.dp
    val sMicro: Dp = 6.dp
    val small: Dp = 8.dp
    val sTiny: Dp = 10.dp
    val medium: Dp = 12.dp
    val mTiny: Dp = 14.dp
    val large: Dp = 16.dp
    val lSmall: Dp = 18.dp
    val lMicro: Dp = 20.dp
    val lTiny: Dp = 22.dp
    val xLarge: Dp = 24.dp
    val xlSmall: Dp = 26.dp
    val xlMicro: Dp = 28.dp
    val xlTiny: Dp = 30.dp
    val xxLarge: Dp = 32.dp
    val xxlSmall: Dp = 34.dp
    val xxlMicro: Dp = 36.dp
    val xxlTiny: Dp = 38.dp
    val giant: Dp = 40.dp
    val xgSmall: Dp = 42.dp
    val xgMedium: Dp = 44.dp
    val xgLarge: Dp = 46.dp
    val xgiant: Dp = 48.dp
    val xlgMicro: Dp = 50.dp
    val xlgTiny: Dp = 52.dp
    val xlgSmall: Dp = 54.dp
    val xlgMedium: Dp = 56.dp
    val xlgLarge: Dp = 58.dp
    val xlgGiant: Dp = 60.dp
    val xxxlgSmall: Dp = 62.dp
    val xxxlgMedium: Dp = 64.dp
}
