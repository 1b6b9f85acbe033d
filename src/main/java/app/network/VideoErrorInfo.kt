package app.network

/**
 * The playability verdict of the player response: status "OK" when the video can be played,
 * otherwise the status and the reason given for it.
 */
data class VideoErrorInfo(val status: String?, val reason: String?)
