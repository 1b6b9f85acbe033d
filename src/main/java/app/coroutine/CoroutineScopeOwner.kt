/*
 * Lets an owner hold a nullable coroutine scope. initCoroutineScope replaces it with a fresh
 * main-dispatcher supervisor scope only when it is missing or no longer active, so repeated calls
 * keep one live scope.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive

interface CoroutineScopeOwner {
    var coroutineScope: CoroutineScope?

    object CoroutineScopeDefaults {
        fun initCoroutineScope(coroutineScopeOwner: CoroutineScopeOwner) {
            val coroutineScope = coroutineScopeOwner.coroutineScope
            if (coroutineScope == null || !coroutineScope.isActive) {
                coroutineScopeOwner.coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
            }
        }
    }
}
