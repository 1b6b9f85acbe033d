/*
 * Styles the feed tab header for the selected tab. True highlights the title and false highlights
 * the subtitle, while null does nothing. The first change after isFirstLoad is set only clears
 * that flag, and later changes refresh the feed and log a click event.
 */
package app.feed

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.android.zero.R
import com.android.zero.short_page.ShortPageFragment
import app.share.EventTracker

class FeedTabObserver(val fragment: ShortPageFragment) : Observer<Boolean?> {
    override fun onChanged(t: Boolean?) {
        t?.let {
            // The event names tie true to the popular feed and false to the recent feed.
            if (t) {
                fragment.binding.subtitleText.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.disable_color
                    )
                )
                fragment.binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.white
                    )
                )

                // Consumes the flag once so the initial selection does not trigger a second
                // refresh. FeedParamsObserver sets it when it makes the feed visible.
                if (fragment.isFirstLoad) {
                    fragment.isFirstLoad = false
                } else {
                    fragment.refreshFeed(true)
                    EventTracker.trackEvent("popular_feed_clicked", false)
                }
            } else {
                fragment.binding.titleText.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.disable_color
                    )
                )
                fragment.binding.subtitleText.setTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.white
                    )
                )

                if (fragment.isFirstLoad) {
                    fragment.isFirstLoad = false
                } else {
                    fragment.refreshFeed(true)
                    EventTracker.trackEvent("recent_feed_clicked", false)
                }
            }
        }
    }
}
