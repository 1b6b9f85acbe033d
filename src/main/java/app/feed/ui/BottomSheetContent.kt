/*
 * Renders the complaint-creation composable in the list feed's bottom sheet, passing the current
 * alpha, the fragment's expansion flag, a slide handler and a click opener.
 */
package app.feed.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import complaint.ui.ComplaintCreationUi

import com.android.zero.feed.presentation.fragment.ListFeedFragment

class BottomSheetContent(private val alpha: MutableState<Float>, private val fragment: ListFeedFragment) {
    @Composable
    fun invoke() {
        // This scope is tied to the composition, so coroutines started by the slide handler are
        // cancelled when this content leaves it.
        val scope = rememberCoroutineScope()
        // Reading alpha.value here makes this content recompose whenever that state changes.
        ComplaintCreationUi(
            modifier = Modifier.fillMaxSize(),
            alpha = alpha.value,
            isStoryV2Shown = fragment.isSheetExpanded.value,
            heightInterface = BottomSheetSlideHandler(fragment, scope),
            onClick = ComplainCreationOpener
        )
    }
}
