package app.ui.quotes

import android.view.View
import app.share.CommonUtils

/**
 * Helper class to handle share callback after permission is granted.
 */
@Suppress("DEPRECATION")
class ShareCallbackAction(
  private val callback: (View, Boolean, CommonUtils.ShareTarget) -> Unit,
  private val view: View,
  private val failure: Boolean,
  private val shareTarget: CommonUtils.ShareTarget
) : (Boolean) -> Unit {
  /**
   * The callback runs only on a granted result. A denial drops the share silently.
   */
  override fun invoke(res: Boolean) {
    if (res) {
      callback(view, failure, shareTarget)
    }
  }
}
