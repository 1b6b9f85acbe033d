/*
 * LiveData observer for the location view's business header. Non-null data shows the layout,
 * points its debounced click at the header's deeplink, shows the tag only when present and sets
 * the title; null hides the whole layout.
 */
package app.feed.story

import androidx.lifecycle.Observer
import app.share.hideView as hide
import app.share.makeVisible
import app.share.setOnDebouncedClickListener
import com.android.zero.dtos.response.TopHeaderData
import com.android.zero.feed.presentation.views.ChangeLocationView

class TopHeaderObserver(private val locationView: ChangeLocationView) : Observer<TopHeaderData?> {

    override fun onChanged(topHeaderData: TopHeaderData?) {
        when {
            topHeaderData != null -> {
                locationView.binding.businessListingLayout.makeVisible()
                // Rebound on each emission so a click always opens the latest header's deeplink.
                locationView.binding.businessListingLayout.setOnDebouncedClickListener(
                    onClick = OpenDeeplinkAction(topHeaderData)
                )

                when {
                    // A null or empty tag hides the label, so a tag from an earlier header is not
                    // left showing.
                    topHeaderData.tag.isNullOrEmpty() -> locationView.binding.freeBusiness.hide()
                    else -> {
                        locationView.binding.freeBusiness.makeVisible()
                        locationView.binding.freeBusiness.text = topHeaderData.tag
                    }
                }
                locationView.binding.title.text = topHeaderData.title
            }
            else -> locationView.binding.businessListingLayout.hide()
        }
    }
}
