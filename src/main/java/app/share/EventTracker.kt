package app.share

import org.koin.java.KoinJavaComponent.inject

/**
 * The logger is resolved from Koin lazily on the first tracked event, not when the class loads.
 */
class EventTracker {
    companion object {
        private val logger : Lazy<AnalyticsLogger> = inject(AnalyticsLogger::class.java)
        fun trackEvent(eventName : String, shouldLogAdjust : Boolean){
            // This sends no event data; use trackEventWithData to attach a payload.
            logger.value.logEvent(eventName, null, shouldLogAdjust)
        }
        fun trackEventWithData(eventName : String, eventData : String?, shouldLogAdjust: Boolean = false){
            logger.value.logEventWithAction(eventName, eventData, shouldLogAdjust)
        }
    }
}
