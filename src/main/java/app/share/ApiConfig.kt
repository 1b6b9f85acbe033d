package app.share

/**
 * API configuration settings
 */
object ApiConfig {

    /**
     * API base URL; the system property "api.base.url" points it elsewhere (e.g. a local backend).
     */
    var apiBaseUrl = System.getProperty("api.base.url") ?: "https://api.backend.example"
}
