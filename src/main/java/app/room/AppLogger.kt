package app.room

/**
 * Where an RTC engine writes its callback records: the callback's name and an optional detail.
 */
interface AppLogger {
    fun record(event: String, detail: String?)
}
