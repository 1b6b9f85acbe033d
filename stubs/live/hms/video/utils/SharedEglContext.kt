// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the EGL context shared by the SDK's renderers, made on first use.
package live.hms.video.utils

import org.webrtc.EglBase

object SharedEglContext {
    val context: EglBase.Context by lazy { EglBase.create().eglBaseContext }
}
