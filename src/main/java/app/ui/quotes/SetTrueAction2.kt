package app.ui.quotes

import androidx.compose.runtime.MutableState

/**
 * Helper class to set state to true
 */
@Suppress("DEPRECATION")
class SetTrueAction2(
  private val state: MutableState<Boolean>
) : () -> Unit {
  /**
   * Setting the state to true triggers recomposition for any readers of this state.
   */
  override fun invoke() {
    state.value = true
  }
}
