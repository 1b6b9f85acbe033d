/*
 * Renders one string chip of a lazy row: white text with a circle border and clip, looked up by
 * index and followed by an 8 dp spacer. Clicks go through ThrottledItemClickAction, which gets a
 * per-item timestamp ref, a 1000 ms window, the click callback, the list and the index.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.android.zero.R
import app.theme.mediumTextStyle

class StringHorizontalItem(
    private val items: List<String>,
    private val onItemClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index is used directly, so an index outside items throws.
        val item = items[index]
        val textStyle = mediumTextStyle(
            14.sp,
            colorResource(id = R.color.black)
        )
        val modifier = Modifier
            .padding(2.dp)
            .border(
                1.dp,
                colorResource(id = R.color.background_dddddd),
                CircleShape
            )
            .background(Color.White, CircleShape)
            .clip(CircleShape)
        // Holds the time of the last accepted click, used to throttle clicks to one per second
        val lastClick = remember { kotlin.jvm.internal.Ref.LongRef() }
        // Because the LongRef is remembered, the last click time survives recompositions of this
        // item. The clickable modifier comes before the inner padding, so the padded area also
        // takes clicks.
        Text(
            modifier = modifier.clickable(
                onClick = ThrottledItemClickAction(lastClick, 1000L, onItemClick, items, index),
            ).padding(horizontal = 14.dp, vertical = 8.dp),
            text = item,
            style = textStyle
        )
        Spacer(modifier = Modifier.width(8.dp))
    }
}
