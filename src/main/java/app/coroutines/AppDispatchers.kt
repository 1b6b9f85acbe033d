package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatcher the app runs its disk, database and network work on, off the main thread. */
object AppDispatchers {
    val background: CoroutineDispatcher = Dispatchers.IO
}
