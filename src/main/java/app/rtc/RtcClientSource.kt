package app.rtc

import app.room.AppLogger
import app.room.Credentials

/**
 * The app's one RTC engine (a singleton of the generated component). The engine is initialized
 * on first use, with appLogger and params when given.
 */
class RtcClientSource(
    val sdkFactory: SdkFactory,
    val appLogger: AppLogger?,
    val params: InitParams?,
    var initialized: Boolean = false
) {
    /**
     * Initializes the engine once; returns whether it is ready.
     */
    @Synchronized
    fun initialize(logger: RtcLogger): Boolean {
        if (!initialized && sdkFactory.isAvailable()) {
            initialized = sdkFactory.initialize(appLogger ?: logger.logSink(), params ?: InitParams())
        }
        return initialized
    }

    /**
     * Joins a room through the engine; null when the engine is not ready or refuses the
     * credentials.
     */
    fun join(credentials: Credentials, logger: RtcLogger): RtcChannel? {
        if (appLogger != null) logger.appLogger = appLogger
        if (!initialize(logger)) return null
        return sdkFactory.join(credentials, logger)
    }
}
