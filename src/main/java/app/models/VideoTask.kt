package app.models

/**
 * Three video task constants: extracting audio, uploading and downloading video.
 */
enum class VideoTask {
    EXTRACT_AUDIO_FROM_VIDEO,
    UPLOAD_VIDEO,
    DOWNLOAD_VIDEO;
}
