/*
 * Shares one badge lambda for animated visibility that shows the given count as white 8 sp text
 * with a leading plus, so 3 shows as +3.
 */
package app.ui.common

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.theme.headlineStyle

object TopHeaderSingletons {
	val badgeContent: @Composable (AnimatedVisibilityScope.(Int) -> Unit) = { extra ->
		Text(
			text = "+$extra",
			style = headlineStyle(
				8.sp,
				Color.White
			)
		)
	}
}
