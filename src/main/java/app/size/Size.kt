/*
 * Pairs a width and a height Dimension with value equality. ZERO, with both sides Undefined, is
 * the size that isZero tests for.
 */
package app.size

class Size(val width: Dimension, val height: Dimension) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        // Example: Pixels(2) by Pixels(3) hashes to 31 * 2 + 3 = 65.
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }
    companion object {
        val ZERO = Size(Dimension.Undefined, Dimension.Undefined)
    }
}
