/*
 * Checks the resolver on each pre-draw pass until it reports a size. It then removes itself and
 * resumes the waiting coroutine with that size.
 */
package app.size

import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class PreDrawListener(
    private val resolver: ViewResolver<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>,
) : ViewTreeObserver.OnPreDrawListener {

    private var resumed = false

    override fun onPreDraw(): Boolean {
        val size = resolver.getSizeOrNull()
        if (size != null) {
            resolver.removePreDrawListener(observer, this)

            // The flag stops a second resume if another pass arrives before the removal takes
            // effect.
            if (!resumed) {
                resumed = true
                continuation.resume(size)
            }
        }

        // Returning true never cancels the frame's drawing.
        return true
    }
}
