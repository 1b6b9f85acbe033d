package app.events

import kotlinx.coroutines.flow.Flow

/**
 * A stream of events that is opened before use and closed when done; each returns whether it
 * succeeded.
 */
interface EventSource<T> {
    suspend fun open(): Boolean

    suspend fun close(): Boolean

    suspend fun read(): Flow<T>
}
