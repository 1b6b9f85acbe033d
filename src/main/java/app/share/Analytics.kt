package app.share

/**
 * App-wide analytics hooks. [callback] is set by ShuruTracker when it builds its tracker; the
 * tracker's emitter reports its own send failures through it.
 */
object Analytics {
    @JvmField
    var callback: Callback? = null

    /** What the tracker asks of the app: device and user details, and a way to log an event. */
    interface Callback {
        fun getPhoneInfo(): String
        fun getAuthH(): String?
        fun getGenH(dynamicString: String): String?
        fun getGuestId(): String?
        fun getBandwidthInfo(): String?
        fun localiticsTrack(eventName: String, paramMap: Map<String, String>)
    }
}
