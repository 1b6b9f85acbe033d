package app.feed.story

import android.os.Build
import androidx.annotation.RequiresApi
import com.android.zero.feed.presentation.views.StoryInfoView

/**
 * Run 2 s after TooltipAction showed the "seen by" tooltip (API 26+): clearing the tooltip text
 * takes the tooltip down.
 */
@RequiresApi(Build.VERSION_CODES.O)
class DelayedTooltipTask(private val view: StoryInfoView) : Runnable {
    override fun run() {
        view.binding.seenByView.tooltipText = null
    }
}
