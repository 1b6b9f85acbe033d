// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the camera track's settings.
package live.hms.video.media.settings

data class HMSVideoResolution(val width: Int, val height: Int)

class HMSVideoTrackSettings(
    val resolution: HMSVideoResolution = HMSVideoResolution(640, 360),
    val maxFrameRate: Int = 30,
    var cameraFacing: CameraFacing = CameraFacing.FRONT
) {
    enum class CameraFacing { FRONT, BACK }
}
