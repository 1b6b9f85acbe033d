/*
 * Declares one callback that reports a new source url along with the active position and an id.
 */
package app.player

interface EventCallback {
    fun onSourceChanged(url: String, currentActivePos: Int, id: String)
}
