/*
 * Returns the size given at construction without suspending; equality and hash follow that size.
 */
package app.size

class FixedSizeResolver(val size: Size) : SizeResolver {
    override suspend fun resolve(): Size = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FixedSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
