package utils

/** Told by the tracker's Session when a session has timed out, with its id and start/end times (ms). */
fun interface SessionListener {
    fun callSessionTimeOut(sessionId: String?, startTime: Long, endTime: Long)
}
