/*
 * Sends events whose names start with "gps" to the Facebook internal app-events logger, but only
 * in processes picked by the random sample.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.InternalAppEventsLogger
import kotlin.random.Random

class GpsAnalyticsLogger(context: Context) {
    /**
     * The sample is drawn once, when the companion initializes, so every instance in the process
     * shares the same choice.
     */
    companion object {
        // Only a small random sample of processes log these events.
        private val loggingEnabled = Random.nextDouble() <= 0.0001
    }
    
    private val logger = InternalAppEventsLogger(context)
    
    fun logGpsEvent(eventName: String, params: Bundle) {
        if (loggingEnabled && eventName.startsWith("gps")) {
            logger.logEventImplicitly(eventName, params)
        }
    }
}
