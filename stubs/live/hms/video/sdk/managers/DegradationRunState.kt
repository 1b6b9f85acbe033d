// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// whether subscribe degradation runs.
package live.hms.video.sdk.managers

enum class DegradationRunState { RUNNING, PAUSED }
