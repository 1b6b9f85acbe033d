package postview

/**
 * A feed item that shows its comment only while it is the centred item of the list.
 */
interface CenterAwareView {
    /** The item became the centred one: show its comment. */
    fun onCommentShown()

    /** The item is no longer centred: clear its comment. */
    fun onCommentCleared()
}
