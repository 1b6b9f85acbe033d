package app.comment

/**
 * Function object that returns its Int argument unchanged.
 */
object IntIdentityMapperAlt : (Int) -> Int {
    override operator fun invoke(i: Int): Int {
        return i
    }
}
