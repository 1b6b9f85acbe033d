/*
 * Holds one shared composable lambda that draws nothing.
 */
package app.ui.compose

import androidx.compose.runtime.Composable

object BottomSheetLambdas {
    val contentLambda: @Composable () -> Unit = { }
}
