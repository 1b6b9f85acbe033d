package app.size

import android.content.Context
import kotlin.math.max

/** A [SizeResolver] that resolves a square size from the larger side of the display of the [context]. */
class ContextSizeResolver(
    private val context: Context
) : SizeResolver {

    /**
     * Example: a 1080 x 2400 display resolves to 2400 x 2400. A zero-sized display makes Pixels
     * throw.
     */
    override suspend fun resolve(): Size {
        val metrics = context.resources.displayMetrics
        val size = max(metrics.widthPixels, metrics.heightPixels)
        val dimension = Dimension.Pixels(size)
        return Size(dimension, dimension)
    }

    /**
     * Equality follows the context, so resolvers over the same context are interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ContextSizeResolver && context == other.context
    }

    override fun hashCode(): Int {
        return context.hashCode()
    }
}
