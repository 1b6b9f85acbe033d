/*
 * Derives the screen height in dp from display metrics and uses it to shrink dp, sp and float
 * sizes on short screens, testing three height bands from smallest upward. It also keeps a shared
 * thread pool in TaskExecutors, rebuilt on demand, for background runnables. Each size call reads
 * display metrics again, so results follow the current configuration.
 */
package animation

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.share.CommonUtils
import com.android.zero.common.ApplicationContext
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ScreenUtils {
    /**
     * Runs once, on first access to the object, and logs the height in both units.
     */
    init {
        CommonUtils.logDebug("AndroidUtilities", "heightInDp: ${screenHeightDp()} heightInPx: ${ApplicationContext.context.resources.displayMetrics.heightPixels}")
    }

    /**
     * Divides pixels by density and truncates; for example, 1600 px at density 2.5 gives 640 dp.
     */
    fun screenHeightDp(): Int = (ApplicationContext.context.resources.displayMetrics.heightPixels / ApplicationContext.context.resources.displayMetrics.density).toInt()

    fun isHeightAtMost(height: Int): Boolean {
        return screenHeightDp() <= height
    }

    fun isHeightAtMost700(): Boolean {
        return isHeightAtMost(700)
    }

    fun isHeightAtMost750(): Boolean {
        return isHeightAtMost(750)
    }

    fun isHeightAtMost600(): Boolean {
        return isHeightAtMost(600)
    }

    fun runOnPool(runnable: Runnable) {
        val executor = TaskExecutors.executor
        // Recreate the pool when it was never made or has been shut down
        if (executor == null || executor.isShutdown || executor.isTerminated) {
            // Idle non-core threads live 5 seconds. The bounded queue holds 128 tasks, and when it
            // is full the oldest queued task is dropped to admit the new one.
            TaskExecutors.executor = ThreadPoolExecutor(
                TaskExecutors.corePoolSize,
                TaskExecutors.maxPoolSize,
                5L,
                TimeUnit.SECONDS,
                LinkedBlockingDeque(128),
                ThreadPoolExecutor.DiscardOldestPolicy()
            )
        }

        TaskExecutors.executor?.execute(runnable)
    }

    /**
     * Bands are tested smallest first, so a 640 dp screen skips the 600 band, matches 700 and gets
     * 0.8, making scaleDp(20) return 16.dp. Testing 750 first would catch every short screen.
     */
    fun scaleDp(baseSize: Int): Dp {
        return if (isHeightAtMost600()) {
            (baseSize*0.75).dp
        } else if (isHeightAtMost700()) {
            (baseSize*0.8).dp
        } else if (isHeightAtMost750()) {
            (baseSize*0.9).dp
        } else {
            baseSize.dp
        }
    }

    fun scaleFloat(baseSize: Float): Float {
        return if (isHeightAtMost600()) {
            baseSize*0.75f
        } else if (isHeightAtMost700()) {
            baseSize*0.80f
        } else if (isHeightAtMost750()) {
            baseSize*0.90f
        } else {
            baseSize
        }
    }

    fun scaleSp(baseSize: Int): TextUnit {
        return if (isHeightAtMost600()) {
            (baseSize*0.75).sp
        } else if (isHeightAtMost700()) {
            (baseSize*0.8).sp
        } else if (isHeightAtMost750()) {
            (baseSize*0.9).sp
        } else {
            baseSize.sp
        }
    }

}
