package app.share

/**
 * API configuration settings
 */
object ApiConfig {

    /**
     * API base URL
     */
    var ApiBaseUrl = "https://api.backend.example"
}
