package app.feed.ui

import androidx.lifecycle.Observer
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import app.share.SlideUpRunnable

/** Animates the change-location view whenever the observed flag changes. */
class LocationChangeObserver(val fragment: ListFeedFragment) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        val b = fragment
        // A null value throws here. false slides the view up over 300 ms.
        if (t!!) {
            b.binding.changeLocationView
                .post(androidx.work.a_2(b.binding.changeLocationView, 1))
        } else {
            b.binding.changeLocationView
                .post(SlideUpRunnable(b.binding.changeLocationView, 300L, 0))
        }
    }
}
