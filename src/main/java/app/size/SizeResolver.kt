/*
 * Supplies a Size asynchronously; resolve must be called on the main thread.
 */
package app.size

import androidx.annotation.MainThread

interface SizeResolver {
    @MainThread
    suspend fun resolve(): Size
}
