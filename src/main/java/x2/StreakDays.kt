package x2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Day strings (yyyy-MM-dd, local time) for the streak kept on a family member.
 */
object StreakDays {
    private const val PATTERN = "yyyy-MM-dd"

    /** Whole days from the day [from] to the day [to]; 0 when either can't be read. */
    fun daysBetween(from: String, to: String): Int {
        val format = SimpleDateFormat(PATTERN, Locale.US)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val start = try { format.parse(from) } catch (e: Exception) { null } ?: return 0
        val end = try { format.parse(to) } catch (e: Exception) { null } ?: return 0
        return TimeUnit.MILLISECONDS.toDays(end.time - start.time).toInt()
    }

    /** Today as a day string. */
    fun today(): String = SimpleDateFormat(PATTERN, Locale.US).format(Date())
}
