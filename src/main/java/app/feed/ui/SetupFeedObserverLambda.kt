/*
 * Suspending setup step for the list feed: it hides the title row and applies the feed parameters.
 * When location is enabled outside profile and discussion pages, the parameters are reapplied on
 * every address emitted by CurrentLocationStore and the location layout is shown. Otherwise they
 * are applied once and the layout is removed.
 */
package app.feed.ui

import android.view.View
import app.share.hideView
import com.android.zero.feed.domain.data.CurrentLocationStore
import com.android.zero.feed.presentation.fragment.ListFeedFragment

class SetupFeedObserverLambda(private val fragment: ListFeedFragment, private val locationEnabled: Boolean) {
    suspend operator fun invoke() {
        fragment.binding.titleLayout.hideView()
        if (locationEnabled && !fragment.isProfileMode() && !fragment.isDiscussionPage()) {
            // collect returns only when the address flow completes, so the location layout below
            // is not updated until then.
            CurrentLocationStore.observeAddress().collect {
                fragment.binding.addressView.apply {
                    fragment.applyFeedParams()
                }
            }
        } else {
            fragment.applyFeedParams()
        }
        // This is the same condition as above, re-evaluated after collection ends.
        if (locationEnabled && !fragment.isProfileMode() && !fragment.isDiscussionPage()) {
            fragment.binding.locationLayout.visibility = View.VISIBLE
        } else {
            fragment.binding.locationLayout.visibility = View.GONE
        }
    }
}
