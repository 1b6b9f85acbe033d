/*
 * Forwards analytics events to an AnalyticsTracker that Koin injects lazily, resolved on the first
 * call and reused afterwards; trackEvent always passes null event data.
 */
package app.share

import org.koin.java.KoinJavaComponent.inject

class EventTracker {
    companion object {
        val logger : Lazy<AnalyticsTracker> = inject(AnalyticsTracker::class.java)
        fun trackEvent(eventName : String, shouldLogAdjust : Boolean){
            logger.value.logEventWithAction(eventName, null, shouldLogAdjust)
        }
        fun trackEventWithData(eventName : String, eventData : String?, shouldLogAdjust: Boolean = false){
            logger.value.logEventWithAction(eventName, eventData, shouldLogAdjust)
        }
    }
}
