/*
 * Reacts to a true boost-success value. It logs the success, swaps the upload fragment's promote
 * and share views for the boosted section, and plays the boost animation. False or null leave the
 * views unchanged.
 */
package app.creation

import androidx.lifecycle.Observer
import app.share.hideView
import app.share.makeVisible

class UploadBoostSuccessObserver(
    private val fragment: UploadStatusFragment,
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            fragment.eventTracker.trackAction(
                eventType = "boost_post",
                eventDesc = "creation: success",
            )

            fragment.binding.shareMessage.hideView()
            fragment.binding.promoteLL.hideView()
            fragment.binding.boostedLL.makeVisible()
            fragment.binding.addRedirectButtonLL.hideView()
            fragment.binding.boostAnimation.playAnimation()
        }
    }
}
