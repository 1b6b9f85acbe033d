/*
 * Runs onStartA and onStartB, asks MediaScanner to scan the file at outputPath, then runs the
 * optional onDone and onFinish callbacks.
 */
package app.ui.quotes

import com.android.zero.common.ApplicationContext
import app.helpers.reportException
import app.share.MediaScanner
import java.io.File

@Suppress("DEPRECATION")
class OutputFileHandler(
  private val onStartA: () -> Unit,
  private val onStartB: () -> Unit,
  private val onDone: (() -> Unit)?,
  private val onFinish: (() -> Unit)?
) : (String) -> Unit {
  override fun invoke(outputPath: String) {
    onStartA()
    onStartB()
    // A scan failure is reported and swallowed, so onDone and onFinish still run.
    try {
      MediaScanner(ApplicationContext.context, File(outputPath))
    } catch (e: Exception) {
      e.reportException()
    }
    onDone?.invoke()
    onFinish?.invoke()
  }
}
