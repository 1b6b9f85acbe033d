package tracking

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.android.zero.analytics.EventFlushWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules EventFlushWorker, which pushes the tracker's buffered events to the collector.
 */
class TrackerWorkScheduler private constructor(private val context: Context) {

    /**
     * One unique periodic job at WorkManager's shortest period; KEEP leaves an already
     * scheduled job untouched on later launches.
     */
    fun startPeriodicEventFlush() {
        val request =
            PeriodicWorkRequest.Builder(
                EventFlushWorker::class.java,
                PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS,
                TimeUnit.MILLISECONDS
            )
                .addTag(EventFlushWorker.TAG)
                .build()
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(EventFlushWorker.WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
    }

    companion object {
        @Volatile
        private var instance: TrackerWorkScheduler? = null

        fun getInstance(context: Context): TrackerWorkScheduler =
            instance ?: synchronized(this) {
                instance ?: TrackerWorkScheduler(context.applicationContext).also { instance = it }
            }
    }
}
