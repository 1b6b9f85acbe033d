package app.creation

import androidx.lifecycle.Observer
import app.share.logEventWithAction

class BoostSuccessObserver(
    private val activity: BoostFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Emissions must be Booleans. Only true runs the payment callback and logs the event.
        if (value as Boolean) {
            activity.paymentCallback?.onSuccess()
            activity.eventTracker.logEventWithAction("boost_post", "success_from_post")
        }
    }
}
