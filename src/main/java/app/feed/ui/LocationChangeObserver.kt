package app.feed.ui

import androidx.lifecycle.Observer
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import app.share.SlideUpRunnable
import app.share.makeVisible
import android.animation.ObjectAnimator

/** Animates the change-location view whenever the observed flag changes. */
class LocationChangeObserver(val fragment: ListFeedFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        val b = fragment
        // A null value throws here. false slides the view up over 300 ms.
        if (t!!) {
            b.binding.changeLocationView
                .post {
                    // Counterpart of SlideUpRunnable: shows the view and slides it back into place.
                    b.binding.changeLocationView.makeVisible()
                    ObjectAnimator.ofFloat(b.binding.changeLocationView, "translationY", 0f)
                        .setDuration(300L).start()
                }
        } else {
            b.binding.changeLocationView
                .post(SlideUpRunnable(b.binding.changeLocationView, 300L, 0))
        }
    }
}
