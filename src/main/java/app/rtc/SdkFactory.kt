package app.rtc

import app.room.AppLogger
import app.room.Credentials

/**
 * One RTC engine (HmsSdkFactory wraps the HMS SDK): initialize it once, then join rooms with it.
 */
interface SdkFactory {
    fun isAvailable(): Boolean

    fun initialize(appLogger: AppLogger, params: InitParams): Boolean

    /**
     * Returns null when the credentials or logger are not of the engine's own kind.
     */
    fun join(credentials: Credentials, logger: RtcLogger): RtcChannel?
}
