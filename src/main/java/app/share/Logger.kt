package app.share

/**
 * Debug log lines, written only in debug builds (through CommonUtils.logDebug).
 */
object Logger {
    fun log(tag: String, message: String) {
        CommonUtils.logDebug(tag, message)
    }

    /** Logs a yes/no state under its label, e.g. "BackPress: IsAdsAvailable true". */
    fun logFlag(tag: String, flag: Boolean) {
        CommonUtils.logDebug(tag, flag.toString())
    }
}
