package utils

import android.util.Log

/**
 * The tracker's logger: [msg] is a String.format pattern filled with [args]; the tag is the
 * tracker part's short name ("f" emitter, "g" session ...), prefixed so the lines can be found.
 */
object TrackerLogger {
    private const val PREFIX = "Tracker:"

    @JvmStatic
    fun debug(tag: String, msg: String, vararg args: Any?) {
        Log.d(PREFIX + tag, format(msg, args))
    }

    @JvmStatic
    fun info(tag: String, msg: String, vararg args: Any?) {
        Log.i(PREFIX + tag, format(msg, args))
    }

    @JvmStatic
    fun error(tag: String, msg: String, vararg args: Any?) {
        Log.e(PREFIX + tag, format(msg, args))
    }

    private fun format(msg: String, args: Array<out Any?>): String =
        if (args.isEmpty()) msg else String.format(msg, *args)
}
