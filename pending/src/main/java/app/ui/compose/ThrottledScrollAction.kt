package app.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * All instances built on the same LongRef share one throttle clock.
 */
class ThrottledScrollAction(
    private val lastTrigger: Ref.LongRef,
    throttle: Long,
    private val scope: CoroutineScope,
    private val gridState: LazyGridState,
    private val visibleState: MutableState<*>, // you can cast to the needed one inside
    private val onRequest: () -> Unit
) : Function0<Unit> {
    private val throttleMs = throttle

    override fun invoke() {
        val now = System.currentTimeMillis()
        // the throttle window is the given throttle interval
        if (now - lastTrigger.element < throttleMs) return
        // Stamped before launching, so taps within the throttle window are dropped even while the launch
        // is still running.
        lastTrigger.element = now
        scope.launch {
            ShareLauncher(
                gridState = gridState,
                visibleState = visibleState as MutableState<Boolean>,
                onRequest = onRequest,
            )
        }
    }
}
