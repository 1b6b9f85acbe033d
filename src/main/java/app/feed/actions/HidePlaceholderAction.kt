package app.feed.actions

import android.view.View
import app.ui.binding.FeedItemBinding

class HidePlaceholderAction(private val binding: FeedItemBinding) : () -> Unit {

    override fun invoke() {
        // GONE rather than INVISIBLE, so the like count text takes no layout space.
        binding.likeCountText.visibility = View.GONE
    }
}
