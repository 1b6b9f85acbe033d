/*
 * Runs a WebRTC camera capturer for a local video source and drives it from HMSVideoTrackSettings.
 * Construction picks the device for the configured facing, creates the capturer with an event
 * handler that only logs, and binds it to a surface texture helper and the source's capturer
 * observer. Frames begin only after start. Both start and setSettings choose size and frame rate
 * by matching the settings against the device's supported formats. Camera switches go through a
 * chain of switchCamera overloads that suspend until WebRTC reports the outcome, and
 * currentCameraDeviceId changes only after a successful switch.
 */
package live.hms.video.media.capturers

import android.content.Context
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import live.hms.video.error.ErrorFactory
import live.hms.video.error.HMSException
import live.hms.video.events.AnalyticsEventFactory
import live.hms.video.events.AnalyticsEventsService
import live.hms.video.media.settings.HMSVideoTrackSettings
import live.hms.video.sdk.HMSActionResultListener
import live.hms.video.utils.HMSLogger
import live.hms.video.utils.HmsCamera
import live.hms.video.utils.SharedEglContext
import org.webrtc.CameraEnumerationAndroid.CaptureFormat
import org.webrtc.CameraEnumerationAndroid.CaptureFormat.FramerateRange
import org.webrtc.CameraEnumerationAndroid.getClosestSupportedFramerateRange
import org.webrtc.CameraEnumerationAndroid.getClosestSupportedSize
import org.webrtc.CameraVideoCapturer
import org.webrtc.CameraVideoCapturer.CameraSwitchHandler
import org.webrtc.Size
import org.webrtc.SurfaceTextureHelper
import org.webrtc.VideoSource

class HMSVideoCapturer(
    val context: Context,
    var source: VideoSource,
    private var settings: HMSVideoTrackSettings,
    private val analyticsEventsService: AnalyticsEventsService
) : HMSCapturer {


    companion object {
        const val TAG = "HMSVideoCapturer"
        /**
         * Thread name handed to SurfaceTextureHelper.create for the capture thread.
         */
        private const val LOCAL_CAMERA_CAPTURER_THREAD = "local-camera-capturer-thread"
    }

    private val capturer: CameraVideoCapturer
    private var hmsCamera: HmsCamera
    /**
     * Id of the open camera; format lookups and the no-op check in switchCamera read it.
     */
    private var currentCameraDeviceId: String
    /**
     * Created with the shared EGL context so captured textures are in that context.
     */
    val surfaceTexture: SurfaceTextureHelper = SurfaceTextureHelper.create(
        LOCAL_CAMERA_CAPTURER_THREAD,
        SharedEglContext.context
    )

    init {

        hmsCamera = HmsCamera(context, analyticsEventsService)
        // The capturer must be created for a concrete device id, so the configured facing is
        // turned into one first.
        currentCameraDeviceId = hmsCamera.getDeviceId(settings.cameraFacing)

        capturer = hmsCamera.enumerator.createCapturer(
            currentCameraDeviceId,
            object : CameraVideoCapturer.CameraEventsHandler {
                // Built once when the handler is created, so it holds the device id of that
                // moment.
                val logPrefix =
                    "DeviceName=$currentCameraDeviceId CameraVideoCapturer.CameraEventsHandler."

                override fun onCameraError(errorDescription: String?) {
                    HMSLogger.e(TAG, "${logPrefix}onCameraError: $errorDescription")
                }

                override fun onCameraDisconnected() {
                    HMSLogger.d(TAG, "${logPrefix}onCameraDisconnected")
                }

                override fun onCameraFreezed(errorDescription: String?) {
                    HMSLogger.d(TAG, "${logPrefix}onCameraFreezed: $errorDescription")
                }

                override fun onCameraOpening(cameraName: String?) {
                    HMSLogger.d(TAG, "${logPrefix}onCameraOpening: $cameraName")
                }

                override fun onFirstFrameAvailable() {
                    HMSLogger.d(TAG, "${logPrefix}onFirstFrameAvailable")
                }

                override fun onCameraClosed() {
                    HMSLogger.d(TAG, "${logPrefix}onCameraClosed")
                }
            }
        )

        // Binds capture output to the source's observer; startCapture in start depends on this
        // having run.
        capturer.initialize(surfaceTexture, context, source.capturerObserver)

    }

    /**
     * Returns the supported size closest to the requested resolution and the supported range
     * closest to maxFrameRate, both for the current device.
     */
    private fun getClosestSizeAndFps(): Pair<Size, FramerateRange> {

        val supportedSizes = ArrayList<Size>()
        val supportedFpsRanges = ArrayList<CaptureFormat.FramerateRange>()

        val supportedFormats = hmsCamera.enumerator.getSupportedFormats(currentCameraDeviceId)
        supportedFormats.forEach {
            supportedSizes.add(Size(it.width, it.height))
            supportedFpsRanges.add(
                CaptureFormat.FramerateRange(
                    it.framerate.min,
                    it.framerate.max
                )
            )
        }

        // No formats for the device is reported as an occupied camera: a publish-fail analytics
        // event is flushed, then the error is thrown to the caller of start or setSettings.
        if (supportedSizes.isEmpty() || supportedFpsRanges.isEmpty()) {
            val error = ErrorFactory.TracksErrors.CantAccessCaptureDevice(
                ErrorFactory.Action.TRACK,
                kind = "camera",
                description = "Camera occupied. Sizes was $supportedSizes and fpsRanges are $supportedFpsRanges both must be non-empty."
            )
            analyticsEventsService.queue(
                AnalyticsEventFactory.videoPublishFail(error)
            ).flush()
            throw error
        }

        HMSLogger.d(TAG, "[Device=$currentCameraDeviceId] Supported Sizes: $supportedSizes")
        HMSLogger.d(
            TAG,
            "[Device=$currentCameraDeviceId] Supported FrameRate Ranges: $supportedFpsRanges"
        )

        val size = getClosestSupportedSize(
            supportedSizes,
            settings.resolution.width,
            settings.resolution.height
        )
        val fpsRange = getClosestSupportedFramerateRange(
            supportedFpsRanges,
            settings.maxFrameRate
        )

        HMSLogger.d(
            TAG,
            "[Device=$currentCameraDeviceId] Using Size=$size FrameRate Range=$fpsRange"
        )

        return Pair(size, fpsRange)
    }

    /**
     * Passes the requested resolution straight to the capturer, without matching it against the
     * supported formats.
     */
    fun changeInputFps(fps: Int) {
        capturer.changeCaptureFormat(
            settings.resolution.width,
            settings.resolution.height,
            fps
        )
    }

    /**
     * Reports the requested settings, not the size or range the capturer actually picked.
     */
    fun getInputResolution(): Pair<Size, Int> {
        return Pair(
            Size(
                settings.resolution.width,
                settings.resolution.height
            ), settings.maxFrameRate
        )
    }

    internal suspend fun setSettings(newSettings: HMSVideoTrackSettings) {
        val oldSettings = settings
        // Settings are replaced first so that getClosestSizeAndFps reads the new resolution and
        // frame rate.
        settings = newSettings

        if (newSettings.resolution != oldSettings.resolution ||
            newSettings.maxFrameRate != oldSettings.maxFrameRate
        ) {
            val (size, fps) = getClosestSizeAndFps()
            capturer.changeCaptureFormat(
                size.width, size.height, fps.max
            )
        }

        // The switch reports nothing because no listener is given, and the overload catches
        // non-cancellation errors.
        if (newSettings.cameraFacing != oldSettings.cameraFacing) {
            switchCamera(newSettings.cameraFacing, null)
        }
    }

    override fun start() {
        // Uses the upper bound of the chosen range as the capture frame rate.
        val (closestSize, closestFpsRange) = getClosestSizeAndFps()
        capturer.startCapture(
            closestSize.width,
            closestSize.height,
            closestFpsRange.max
        )
    }

    override fun stop() {
        capturer.stopCapture()
    }

    suspend fun switchCamera(deviceId: String, onAction: HMSActionResultListener?) {

        // Switching to the open device is skipped without calling onAction, so the caller decides
        // whether to report success.
        if (deviceId == currentCameraDeviceId) {
            HMSLogger.w(TAG, "switchCamera: Ignoring request to switch from $currentCameraDeviceId -> $deviceId")
            return
        }

        // Completed with null on success or with the error text, which turns WebRTC's callback
        // into a suspension point.
        val deferred = CompletableDeferred<String?>()

        capturer.switchCamera(
            object : CameraSwitchHandler {
                override fun onCameraSwitchDone(isFrontCamera: Boolean) {
                    onAction?.onSuccess()
                    deferred.complete(null)
                }

                override fun onCameraSwitchError(errorDescription: String) {
                    val e = ErrorFactory.TracksErrors.GenericTrack(
                        ErrorFactory.Action.TRACK,
                        errorDescription
                    )
                    e.terminal = false
                    onAction?.onError(e)
                    // onAction has already received the error here, so the code after await only
                    // logs it.
                    deferred.complete(errorDescription)
                }
            },
            deviceId
        )

        val error = deferred.await() // Await until one of the switch callbacks is fired
        if (error != null) {
            HMSLogger.e(TAG, "Implement onAction to be made aware of these. $error")
        } else {
            // Updated only on success, so a failed switch leaves the previous id in place.
            currentCameraDeviceId = deviceId
        }
    }

    /**
     * Resolves the facing to a device id and reports onSuccess exactly once. Example: the camera
     * is on the front id and FRONT is requested. The inner call returns early, the ids still
     * match, and the method falls through to onSuccess at the end.
     */
    suspend fun switchCamera(face: HMSVideoTrackSettings.CameraFacing, onAction: HMSActionResultListener?) {
        try {
            val deviceId = hmsCamera.getDeviceId(face)
            val previousDeviceId = currentCameraDeviceId
            switchCamera(deviceId, onAction)
            // A changed id means the switch failed and the error was already sent to onAction.
            if (currentCameraDeviceId != deviceId) return
            settings.cameraFacing = face
            currentCameraDeviceId = deviceId
            // After a real switch the handler already called onSuccess, so returning here avoids a
            // second call.
            if (previousDeviceId != deviceId) return
        } catch (t: Throwable) {
            // Rethrown so coroutine cancellation is not turned into a listener error.
            if (t is CancellationException) throw t
            // SDK exceptions are forwarded as they are; anything else is wrapped with its message,
            // or its toString when the message is null.
            if (t is HMSException) {
                onAction?.onError(t)
            } else {
                onAction?.onError(
                    ErrorFactory.TracksErrors.GenericTrack(
                        ErrorFactory.Action.TRACK,
                        t.message ?: t.toString()
                    )
                )
            }
            return
        }
        onAction?.onSuccess()

    }

    /**
     * Toggles between FRONT and BACK from the current settings; the when covers both facings.
     */
    suspend fun switchCamera(onAction: HMSActionResultListener?) {
        val newFace = when (settings.cameraFacing) {
            HMSVideoTrackSettings.CameraFacing.FRONT -> HMSVideoTrackSettings.CameraFacing.BACK
            HMSVideoTrackSettings.CameraFacing.BACK -> HMSVideoTrackSettings.CameraFacing.FRONT
        }
        switchCamera(newFace, onAction)
    }
}
