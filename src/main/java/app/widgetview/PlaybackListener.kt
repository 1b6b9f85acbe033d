/*
 * Callback that reports when playback readiness flips between ready and not ready.
 */
package app.widgetview

interface PlaybackListener {
    fun onReadyChanged(isReady: Boolean)
}
