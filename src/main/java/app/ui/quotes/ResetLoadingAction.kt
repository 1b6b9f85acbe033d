/*
 * Callable that clears a Compose loading flag and also marks ffmpeg as no longer occupied.
 */
package app.ui.quotes

import androidx.compose.runtime.MutableState
import app.share.setFfmpegOccupied

class ResetLoadingAction(
    val loadingState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        loadingState.value = false
        setFfmpegOccupied(false)
    }
}
