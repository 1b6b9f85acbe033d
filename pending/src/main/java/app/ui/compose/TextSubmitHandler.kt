/*
 * On submit, this resets the title state with the submitted text and then launches an
 * AddLocalCommentAction in the given scope with the text, the count state and the config list
 * state.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.android.zero.common.base.data.WidgetDataConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TextSubmitHandler(
    private val scope: CoroutineScope,
    private val title: MutableState<String>,
    private val titleHeight: MutableState<Dp>,
    private val titleAlpha: MutableState<Float>,
    private val countState: MutableState<Int>,
    private val configsState: MutableState<List<WidgetDataConfig>>
) : (String) -> Unit {
    override fun invoke(text: String) {
        title.resetTitleState(titleHeight, titleAlpha, text)
        // Each submit starts its own coroutine, and earlier launches are not cancelled here.
        scope.launch(
            block = AddLocalCommentAction(text, countState, configsState)
        )
    }
}
