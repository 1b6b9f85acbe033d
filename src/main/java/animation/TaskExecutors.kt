/*
 * Derives thread pool sizes from the processor count; executor starts null and is not built here.
 */
package animation

import java.util.concurrent.ThreadPoolExecutor

object TaskExecutors {

    var executor: ThreadPoolExecutor? = null

    val corePoolSize: Int

    val maxPoolSize: Int

    init {
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        // Clamped to 2..4, so 8 cores give 4 and 2 cores give 2.
        corePoolSize = maxOf(2, minOf(availableProcessors - 1, 4))
        maxPoolSize = (availableProcessors * 2) + 1
    }
}
