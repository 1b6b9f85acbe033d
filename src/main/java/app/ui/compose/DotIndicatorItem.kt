package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Renders a single item in a dot indicator row.
 * Will show a elongated circular dot if the index passed matches the item index
 * Else, will show a circular dot
 * Solid color in case item is selected and otherwise in case item is unselected. See [selectedColor] & [unselectedColor]
 */
class DotIndicatorItem(
    private val selectedIndex: Int,
    private val selectedColor: Color,
    private val unselectedColor: Color,
    private val dotCount: Int
) {
    /**
     * Called once per lazy-list index. Only the index equal to selectedIndex draws the wide dot;
     * if selectedIndex is outside 0 until dotCount, every dot is drawn round.
     */
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        if (index == selectedIndex) {
            // The selected dot is a 20x6dp pill: RoundedCornerShape(50) means 50 percent corners,
            // so both ends are fully round.
            Box(
                modifier = Modifier
                    .size(width = 20.dp, height = 6.dp)
                    .background(
                        color = selectedColor,
                        shape = RoundedCornerShape(50)
                    )
                    .clip(RoundedCornerShape(50))
            )
        } else {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(color = unselectedColor)
            )
        }
        // Add spacing between dots, except after the last one
        if (index != dotCount - 1) {
            // 4dp of padding on each side makes an 8dp gap. With dotCount 3, gaps follow indices 0
            // and 1 only.
            Spacer(modifier = Modifier.padding(horizontal = 4.dp))
        }
    }
}
