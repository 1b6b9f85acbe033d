package app.network

/**
 * One playable stream of a video: its direct url, its format (itag), the length in milliseconds
 * and the frame size; audio-only streams have no width or height.
 */
data class VideoStream(
    val url: String,
    val format: Format,
    val duration: Long,
    val width: Int?,
    val height: Int?
) {
    data class Format(val itag: Int)
}
