/*
 * Hides the feed fragment's share strip when the observed story state is anything other than
 * StoryData.Idle; an Idle state leaves the strip as it is.
 */
package app.feed.ui

import androidx.lifecycle.Observer
import app.share.hideView
import com.android.zero.feed.presentation.fragment.ListFeedFragment
import com.android.zero.models.StoryData

class ShareStripObserver(private val fragment: ListFeedFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        if (value !is StoryData.Idle) {
            val binding = fragment.binding
            binding.shareStripLL.hideView()
        }
    }
}
