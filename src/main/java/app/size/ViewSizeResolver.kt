/*
 * Returns a view's size at once if layout already gives one. Otherwise it suspends until a
 * pre-draw pass does, through a PreDrawListener.
 */
package app.size

import android.view.View
import kotlinx.coroutines.suspendCancellableCoroutine

class ViewSizeResolver<T : View>(
    override val view: T,
    override val subtractPadding: Boolean
) : ViewResolver<T> {
    override suspend fun resolve(): Size {
        var size = getSizeOrNull()
        if (size != null) return size

        return suspendCancellableCoroutine { continuation ->
            val observer = view.viewTreeObserver
            val preDrawListener = PreDrawListener(this, observer, continuation)

            observer.addOnPreDrawListener(preDrawListener)
            // Cancelling the waiting coroutine removes the listener, so the view tree stops
            // holding it and its continuation.
            continuation.invokeOnCancellation { removePreDrawListener(observer, preDrawListener) }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two resolvers are equal only for the same view and the same padding choice.
        return other is ViewSizeResolver<*> && view == other.view && subtractPadding == other.subtractPadding
    }

    override fun hashCode(): Int {
        var result = view.hashCode()
        result = 31 * result + subtractPadding.hashCode()
        return result
    }
}
