/*
 * On each page selection, cancels any running image-progress animator and points
 * currentProgressIndicator at the first progress bar child. After the first bind, it also starts
 * progress for the new page and logs a next_short_played event.
 */
package app.feed

import androidx.viewpager2.widget.ViewPager2
import app.share.EventTracker
import com.google.android.material.progressindicator.LinearProgressIndicator

internal class ShortPagePageChangeCallback internal constructor(
    private val widget: ShortPostView,
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        widget.ongoingObjectAnimator?.cancel()
        var linearProgressIndicator =
            widget.llProgress.getChildAt(0) as LinearProgressIndicator
        linearProgressIndicator =
            (
                widget.llProgress.getChildAt(0) as LinearProgressIndicator
            )
        widget.currentProgressIndicator = linearProgressIndicator
        if (!widget.firstBind) {
            widget.startProgressFor(position)
            EventTracker.trackEventWithData(
                "next_short_played",
                "{" + position + "/" + widget.mediaItems!!.size + "}",
                false,
            )
        }
    }
}
