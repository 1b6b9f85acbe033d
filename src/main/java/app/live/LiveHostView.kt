package app.live

import app.coroutine.CoroutineScopeOwner
import app.rtc.RtcChannelSource

/**
 * A grid tile that renders one host's video into surface through the joined room of
 * rtcChannelSource.
 */
interface LiveHostView : CoroutineScopeOwner {
    var surface: Any

    var liveHost: LiveHost

    var rtcChannelSource: RtcChannelSource

    fun pause()
}
