package app.creation

import androidx.lifecycle.Observer
import app.share.ViewUtils

class BoostSuccessObserver2(
    private val fragment: UploadStatusFragment,
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        // Null and false leave the views unchanged. Only true switches the promote UI to the
        // boosted state and plays the animation.
        if (value == true) {
            fragment.eventTracker.trackAction(
                eventType = "boost_post",
                eventDesc = "creation: success",
            )

            ViewUtils.hideView(fragment.binding.shareMessage)
            ViewUtils.hideView(fragment.binding.promoteLL)
            ViewUtils.makeVisible(fragment.binding.boostedLL)
            ViewUtils.hideView(fragment.binding.addRedirectButtonLL)
            fragment.binding.boostAnimation.play()
        }
    }
}
