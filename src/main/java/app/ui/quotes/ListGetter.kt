package app.ui.quotes

class ListGetter(private val list: List<Any>) : (Int) -> Any? {
    /**
     * Always returns null. An index outside the list still throws IndexOutOfBoundsException.
     */
    override fun invoke(it: Int): Any? {
        // The item is read, but no content type is given for it
        list[it]
        return null
    }
}
