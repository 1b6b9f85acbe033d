// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// the SDK's analytics events; with no 100ms server they are queued and dropped on flush.
package live.hms.video.events

import live.hms.video.error.HMSException

class AnalyticsEvent(val name: String, val properties: Map<String, Any?>)

object AnalyticsEventFactory {
    fun videoPublishFail(error: HMSException): AnalyticsEvent =
        AnalyticsEvent("publish.video.failed", mapOf("error_code" to error.code, "error_message" to error.message))
}

class AnalyticsEventsService {
    private val queue = ArrayList<AnalyticsEvent>()

    @Synchronized
    fun queue(event: AnalyticsEvent): AnalyticsEventsService {
        queue.add(event)
        return this
    }

    @Synchronized
    fun flush() {
        queue.clear()
    }
}
