package app.ui.compose

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class UpdateQuarterHeightCallback(
    private val quarterHeight: MutableState<Dp>
) : (LayoutCoordinates) -> Unit {
    /**
     * For example, a measured height of 800 px at density 1 stores 200.dp. Each call overwrites the previous
     * value.
     */
    override fun invoke(it: LayoutCoordinates) {
        // A quarter of the measured height, divided after converting to Dp
        quarterHeight.value = (it.size.height / Resources.getSystem().displayMetrics.density).dp / 4
    }
}
