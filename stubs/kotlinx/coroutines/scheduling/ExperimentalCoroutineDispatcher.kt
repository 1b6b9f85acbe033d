/*
 * Stands in for kotlinx-coroutines 1.5's internal ExperimentalCoroutineDispatcher (removed in coroutines 1.6), on which
 * Ktor 1.6.8's client engines build their dispatcher (io.ktor.client.utils.ClosableBlockingDispatcher). The app runs
 * coroutines 1.9; this runs the engine's work on a fixed pool of named daemon threads.
 */
package kotlinx.coroutines.scheduling

import kotlinx.coroutines.CoroutineDispatcher
import java.io.Closeable
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

class ExperimentalCoroutineDispatcher(corePoolSize: Int, maxPoolSize: Int, schedulerName: String) :
    CoroutineDispatcher(), Closeable {
    private val pool = Executors.newFixedThreadPool(maxOf(corePoolSize, maxPoolSize)) { task ->
        Thread(task, schedulerName).apply { isDaemon = true }
    }

    override fun dispatch(context: CoroutineContext, block: Runnable) = pool.execute(block)

    fun blocking(parallelism: Int): CoroutineDispatcher = this

    override fun close() = pool.shutdown()
}
