// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// what a room is joined with.
package live.hms.video.sdk.models

data class HMSConfig(
    val userName: String,
    val authtoken: String,
    val metadata: String = ""
)
