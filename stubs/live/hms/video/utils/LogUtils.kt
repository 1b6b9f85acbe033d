// Stand-in for the 100ms Android SDK (live.hms.video, android-sdk), which no registry serves:
// log-file helpers; the project's decompiled comparator orders log files with a (oldest first).
package live.hms.video.utils

import java.io.File

object LogUtils {
    @JvmStatic
    fun a(first: File, second: File): Int = first.lastModified().compareTo(second.lastModified())
}
