/*
 * Represents one side of a size, either as a positive pixel count or as Undefined. Pixels compares
 * and hashes by its value, so two Pixels(100) are equal, and it prints as the bare number.
 */
package app.size

import androidx.annotation.Px

sealed class Dimension {

    class Pixels(@Px val px: Int) : Dimension() {
        init {
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Pixels) return false

            return px == other.px
        }

        override fun hashCode(): Int {
            return px
        }

        override fun toString(): String {
            return px.toString()
        }
    }

    object Undefined : Dimension() {
        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }
}
