/*
 * Wraps a lazily built MutableSharedFlow as an EventSource. open() creates the scope in which
 * emitEventAsync launches its emits, read() exposes the flow, and close() cancels that scope and
 * clears the replay cache so that later collectors start empty.
 */
package app.events

import app.creation.newDefaultContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class EventFlow<T>(
    private val replay: Int = 64,
    private val extraBufferCapacity: Int = 0,
    private val onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : EventSource<T> {
    private var scope: CoroutineScope? = null
    val flow: MutableSharedFlow<T> by lazy {
        MutableSharedFlow(replay = replay, extraBufferCapacity = extraBufferCapacity, onBufferOverflow = onBufferOverflow)
    }

    fun emitEventAsync(value: T) {
        // Before open() the scope is null, so the value is dropped. With SUSPEND overflow, the
        // emit waits in its own coroutine, not in the caller's.
        scope?.launch {
            flow.emit(value)
        }
    }

    override suspend fun close(): Boolean {
        scope?.cancel()
        flow.resetReplayCache()
        return true
    }

    override suspend fun open(): Boolean {
        scope = CoroutineScope(coroutineContext + newDefaultContext())
        return true
    }

    override suspend fun read(): Flow<T> {
        return flow
    }
}
