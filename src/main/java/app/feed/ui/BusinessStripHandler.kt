package app.feed.ui

import com.android.zero.dtos.popup.FeedStripPopup
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import app.share.UserPrefs as AppPreferences
import app.share.hideView

/** Records the result of the business strip popup and hides the strip. */
class BusinessStripHandler(val popup: FeedStripPopup, val fragment: ListFeedFragment) : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
        val b = this
        b.apply {
            // History is written first, and the strip is hidden whatever the value.
            AppPreferences.updatePopupHistory(popup.id, value)
            b.fragment.binding.businessStripLL.hideView()
        }
    }
}
