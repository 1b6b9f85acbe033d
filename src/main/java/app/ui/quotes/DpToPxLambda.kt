/*
 * Returns 80 dp rounded to whole pixels for the held density, whatever Int is passed.
 */
package app.ui.quotes

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class DpToPxLambda constructor(private val density: Density) : Function1<Int, Int> {
    override fun invoke(p1: Int): Int {
        return with(density) { 80.dp.roundToPx() }
    }
}
