package app.size

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

/**
 * A size resolver tied to a view; subtractPadding is part of its equality.
 */
interface ViewResolver<T : View> : SizeResolver {

    val view: T

    val subtractPadding: Boolean

    /** The view's size from its layout params or its measured size, or null until it has one. */
    fun getSizeOrNull(): Size? {
        val width = getWidth() ?: return null
        val height = getHeight() ?: return null
        return Size(width, height)
    }

    private fun getWidth(): Dimension? = getDimension(
        paramSize = view.layoutParams?.width ?: -1,
        viewSize = view.width,
        paddingSize = if (subtractPadding) view.paddingLeft + view.paddingRight else 0
    )

    private fun getHeight(): Dimension? = getDimension(
        paramSize = view.layoutParams?.height ?: -1,
        viewSize = view.height,
        paddingSize = if (subtractPadding) view.paddingTop + view.paddingBottom else 0
    )

    /** WRAP_CONTENT is Undefined; otherwise the first positive of params and view size, padding removed. */
    private fun getDimension(paramSize: Int, viewSize: Int, paddingSize: Int): Dimension? {
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) return Dimension.Undefined
        val insetParamSize = paramSize - paddingSize
        if (insetParamSize > 0) return Dimension.Pixels(insetParamSize)
        val insetViewSize = viewSize - paddingSize
        if (insetViewSize > 0) return Dimension.Pixels(insetViewSize)
        return null
    }

    /** Removes the listener from the observer it was added to, or from the view's current one. */
    fun removePreDrawListener(observer: ViewTreeObserver, victim: ViewTreeObserver.OnPreDrawListener) {
        if (observer.isAlive) {
            observer.removeOnPreDrawListener(victim)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(victim)
        }
    }
}
