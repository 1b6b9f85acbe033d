package app.ui.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.sp
import app.theme.semiboldTextStyle
import com.android.zero.R

/**
 * Small header word at the start of a card's title row, in the same style as the card title.
 */
@Composable
fun HeaderLabel(text: String) {
    Text(text, style = semiboldTextStyle(12.sp, colorResource(R.color.color_003540)))
}
