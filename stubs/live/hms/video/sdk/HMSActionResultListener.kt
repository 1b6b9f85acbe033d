// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the result of an action.
package live.hms.video.sdk

import live.hms.video.error.HMSException

interface HMSActionResultListener {
    fun onError(error: HMSException)
    fun onSuccess()
}
