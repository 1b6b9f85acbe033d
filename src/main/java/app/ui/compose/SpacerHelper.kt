package app.ui.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A vertical gap of [hight] dp, added to [modifier].
 */
@Composable
fun SpacerHelper(modifier: Modifier = Modifier, hight: Int) {
    Spacer(modifier = modifier.height(hight.dp))
}
