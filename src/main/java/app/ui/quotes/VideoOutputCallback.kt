/*
 * Called with a finished video path: posts a watermark-success toast, runs onStart, passes the
 * path to onPath, then runs the optional onDone and onFinish.
 */
package app.ui.quotes

import android.content.Context
import app.base.BaseActivity
import app.helpers.showToast
import com.android.zero.R
import com.android.zero.common.ApplicationContext

@Suppress("DEPRECATION")
class VideoOutputCallback(
  private val onStart: () -> Unit,
  private val onPath: (String) -> Unit,
  private val onDone: (() -> Unit)?,
  private val onFinish: (() -> Unit)?,
  private val context: Context
) : (String) -> Unit {
  override fun invoke(outputPath: String) {
    (ApplicationContext.activityContext as BaseActivity).runOnUiThread {
      context.showToast(context.getString(R.string.watermark_added_to_video_successfully))
    }
    onStart()
    onPath(outputPath)
    onDone?.invoke()
    onFinish?.invoke()
  }
}
