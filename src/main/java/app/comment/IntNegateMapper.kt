package app.comment

/**
 * Returns the negated Int; Int.MIN_VALUE overflows and returns itself.
 */
object IntNegateMapper : (Int) -> Int {
    override operator fun invoke(i: Int): Int {
        return -i
    }
}
