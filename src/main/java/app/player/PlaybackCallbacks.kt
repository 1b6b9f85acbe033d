/*
 * Callbacks a player reports to: progress for each song id, start, end and stop, plus loading,
 * playing and error flags.
 */
package app.player

interface PlaybackCallbacks {

    fun onProgress(song_id: Int, current: Long?)

    fun onStart()

    fun onEnded()

    fun onStop()

    fun setLoading(state: Boolean)

    fun setPlaying(state: Boolean)

    fun setErrorState(isError: Boolean)
}
