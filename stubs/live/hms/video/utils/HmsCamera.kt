// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// picks the camera device for a facing through WebRTC's Camera2 enumerator.
package live.hms.video.utils

import android.content.Context
import live.hms.video.error.ErrorFactory
import live.hms.video.events.AnalyticsEventsService
import live.hms.video.media.settings.HMSVideoTrackSettings
import org.webrtc.Camera2Enumerator
import org.webrtc.CameraEnumerator

class HmsCamera(context: Context, private val analyticsEventsService: AnalyticsEventsService) {
    val enumerator: CameraEnumerator = Camera2Enumerator(context)

    fun getDeviceId(facing: HMSVideoTrackSettings.CameraFacing): String {
        return enumerator.deviceNames.firstOrNull {
            if (facing == HMSVideoTrackSettings.CameraFacing.FRONT) enumerator.isFrontFacing(it) else enumerator.isBackFacing(it)
        } ?: throw ErrorFactory.TracksErrors.CantAccessCaptureDevice(
            ErrorFactory.Action.TRACK, kind = "camera", description = "No $facing camera found"
        )
    }
}
