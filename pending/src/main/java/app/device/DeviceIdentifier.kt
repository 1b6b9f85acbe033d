/*
 * Holds process-wide device-reporting state in one singleton: two flags, a description holder, an
 * optional callback, a sensor manager and a lazily made random ID. anonymousID creates a random
 * UUID string on its first read and returns that same string afterwards. scheduleSend sets
 * isSending and hands sendDeviceInfo to the SDK executor, skipping the call while the flag is set.
 * Both paths stop early, or return null, when ExceptionGuard reports them disabled, and they pass
 * any thrown error to ExceptionGuard.
 */
package app.device

import android.hardware.SensorManager
import androidx.annotation.RestrictTo
import com.facebook.FacebookSdk
import guard.ExceptionGuard
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object DeviceIdentifier {

    val isInitialized: AtomicBoolean = AtomicBoolean(false)
    val firstRun: AtomicBoolean = AtomicBoolean(true)
    val deviceInfo: DescriptionText = DescriptionText()
    var callback: ImgCarouselCardViewConfig? = null
    var sensorManager: SensorManager? = null
    
    /**
     * Volatile so that a flag set on one thread is seen by scheduleSend calls made on other
     * threads.
     */
    @Volatile
	var isSending: Boolean = false
    /**
     * Backing value for anonymousID; it stays null until the first read and then keeps the same ID
     * for the rest of the process.
     */
    private var anonymousId: String? = null

    @JvmStatic
    val anonymousID: String?
        get() {
            if (ExceptionGuard.isDisabled(DeviceIdentifier::class.java)) {
                return null
            }
            try {
                if (anonymousId == null) {
                    anonymousId = UUID.randomUUID().toString()
                }
                return anonymousId
            } catch (throwable: Throwable) {
                ExceptionGuard.handleException(throwable, DeviceIdentifier::class.java)
                return null
            }
        }

    fun scheduleSend(eventName: String?) {
        if (ExceptionGuard.isDisabled(this)) {
            return
        }

        try {
            if (isSending) {
                return
            }
            // The flag is set before the task is queued, so a repeat call made in the meantime
            // returns early instead of queuing a second send.
            isSending = true
            FacebookSdk.getExecutor().execute(Runnable { sendDeviceInfo(eventName) })
        } catch (throwable: Throwable) {
            ExceptionGuard.handleException(throwable, this)
        }
    }

}
