package guard

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

/**
 * Keeps a class (or object) that has thrown from running again: after handleException/handleError
 * it reports as disabled, and the failure goes to the Facebook SDK's crash shield (which holds the
 * set of crashing objects and reports the throwable).
 */
object ExceptionGuard {

    @JvmStatic
    fun isDisabled(target: Any): Boolean = CrashShieldHandler.isObjectCrashing(target)

    @JvmStatic
    fun handleException(throwable: Throwable, target: Any) {
        CrashShieldHandler.handleThrowable(throwable, target)
    }

    /** Same as handleException; the callers use it where they catch any Throwable, errors included. */
    @JvmStatic
    fun handleError(throwable: Throwable, target: Any) {
        CrashShieldHandler.handleThrowable(throwable, target)
    }
}
