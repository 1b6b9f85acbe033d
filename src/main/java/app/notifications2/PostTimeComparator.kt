/*
 * Orders StatusBarNotification items oldest first by postTime; other element types fail the cast.
 */
package app.notifications2

import android.service.notification.StatusBarNotification

import java.util.Comparator

class PostTimeComparator<T> : Comparator<T> {
    override fun compare(
        o1: T,
        o2: T
    ): Int = (o1 as StatusBarNotification).postTime.compareTo((o2 as StatusBarNotification).postTime)
}
