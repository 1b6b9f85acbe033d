/*
 * On a true value, tells the fragment's payment callback the post succeeded and logs a boost
 * success event.
 */
package app.creation

import androidx.lifecycle.Observer

class BoostSuccessObserver(
    private val activity: BoostFragment
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        if (value as Boolean) {
            activity.paymentCallback?.onPostSuccess()
            activity.eventTracker.logEventWithAction("boost_post", "success_from_post")
        }
    }
}
