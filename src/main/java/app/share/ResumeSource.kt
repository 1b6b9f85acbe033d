/*
 * Enumerates resume sources, with OTHERS as the catch-all value.
 */
package app.share

enum class ResumeSource {
    RESUMED,
    WEBVIEW_RETURN,
    ADS_RETURN,
    OTHERS
}
