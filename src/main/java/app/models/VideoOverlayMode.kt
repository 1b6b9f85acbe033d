package app.models

/**
 * Three overlay choices: watermark with outro, watermark alone, or outro alone.
 */
enum class VideoOverlayMode {
    WATERMARK_AND_OUTRO,
    WATERMARK,
    OUTRO
}
