/*
 * Holds one process-wide coroutine Mutex that callers share for mutual exclusion.
 */
package serialization

import kotlinx.coroutines.sync.Mutex

object JsonConfig {

    @JvmField
    val mutex: Mutex = Mutex()

}
