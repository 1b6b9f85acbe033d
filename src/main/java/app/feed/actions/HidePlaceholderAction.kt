package app.feed.actions

import android.view.View
import app.ui.binding.CommentWidgetViewBinding

class HidePlaceholderAction(private val binding: CommentWidgetViewBinding) : () -> Unit {

    override fun invoke() {
        // GONE rather than INVISIBLE, so the load-previous text takes no layout space.
        binding.loadPrevious.visibility = View.GONE
    }
}
