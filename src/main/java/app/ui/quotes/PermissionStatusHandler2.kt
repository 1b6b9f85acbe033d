/*
 * Receives a PermissionGrantStatus. If it is ALREADY_GRANTED, it calls callback at once with the
 * stored view, flag and share target. Any other status registers a ShareCallbackAction on the
 * current BaseActivity, which calls the same callback later only when the permission result is
 * true.
 */
package app.ui.quotes

import android.view.View
import app.base.BaseActivity
import app.share.CommonUtils
import app.share.PermissionGrantStatus
import com.android.zero.common.ApplicationContext

/**
 * Helper class to handle permission status.
 */
@Suppress("DEPRECATION")
class PermissionStatusHandler2(
  private val callback: (View, Boolean, CommonUtils.ShareTarget) -> Unit,
  private val view: View,
  private val failure: Boolean,
  private val shareTarget: CommonUtils.ShareTarget
) : (PermissionGrantStatus) -> Unit {
  override fun invoke(status: PermissionGrantStatus) {
    when (status) {
      PermissionGrantStatus.ALREADY_GRANTED -> {
        callback(view, failure, shareTarget)
      }
      else -> {
        (ApplicationContext.activityContext as BaseActivity).setPermissionCallback(
          ShareCallbackAction(callback, view, failure, shareTarget)
        )
      }
    }
  }
}
