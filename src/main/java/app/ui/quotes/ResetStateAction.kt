package app.ui.quotes

import androidx.compose.runtime.MutableState
import app.share.setFfmpegOccupied

/**
 * Helper class to reset state and mark ffmpeg as no longer occupied.
 */
@Suppress("DEPRECATION")
class ResetStateAction(
  private val state: MutableState<Boolean>
) : () -> Unit {
  /**
   * Clears the state and releases the ffmpeg flag together, so neither is left set alone.
   */
  override fun invoke() {
    state.value = false
    setFfmpegOccupied(false)
  }
}
