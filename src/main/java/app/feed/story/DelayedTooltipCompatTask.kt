package app.feed.story

import androidx.appcompat.widget.TooltipCompat
import com.android.zero.feed.presentation.views.StoryInfoView

/**
 * Run 2 s after TooltipAction showed the "seen by" tooltip below API 26: clearing the tooltip
 * text through TooltipCompat takes the tooltip down.
 */
class DelayedTooltipCompatTask(private val view: StoryInfoView) : Runnable {
    override fun run() {
        TooltipCompat.setTooltipText(view.binding.seenByView, null)
    }
}
